/*
 * Holds the fare list of a tariff, built from a TariffRecord, and hands out Tariff objects through
 * a(z0). a(z0) delegates to the t0 instance installed by a(t0). Equality and the hash code depend
 * only on the fare list.
 */
package com.nokia.maps.d5;

import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.Tariff;
import com.nokia.maps.o2;

import app.transit.model.Fare2;
import pricing.service.client.api.model.tariff.TariffRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for Tariff.
 */
public class z0 {
    private List<Fare> a;

    static {
        o2.a(Tariff.class);
    }

    private static com.nokia.maps.t0<Tariff, z0> b;

    /**
     * Creates an instance from tariff data.
     *
     * @param tariff tariff data.
     */
    public z0(TariffRecord tariff) {
        // Empty fares give the immutable empty list. Otherwise each Fare2 is passed through u_2
        // and u_2.a and appended in iteration order.
        Collection<Fare2> fares = Collections.unmodifiableCollection(tariff.fares);
        if (fares.isEmpty()) {
            this.a = Collections.emptyList();
            return;
        }
        this.a = new ArrayList<Fare>(fares.size());
        Iterator<Fare2> it = fares.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            u_2 fare = new u_2(it.next());
            this.a.add(u_2.a(fare));
        }
    }

    /**
     * Returns collection of fares.
     *
     * @return Collection of fares.
     */
    public Collection<Fare> a() {
        // Callers get a read-only view, so the internal list cannot be changed through the
        // returned collection.
        return Collections.unmodifiableCollection(this.a);
    }

    @Override
    public boolean equals(Object obj) {
        Object obj2 = obj;
        if (this == obj2) {
            return true;
        }
        if (obj2 == null || z0.class != obj2.getClass()) {
            return false;
        }
        z0 other = (z0) obj2;
        // List equality is order-sensitive, so the same fares in a different order count as
        // unequal.
        return this.a.equals(other.a);
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    /**
     * Sets the instance used to create {@link Tariff} objects.
     */
    public static void a(com.nokia.maps.t0<Tariff, z0> cache) {
        b = cache;
    }

    public static Tariff a(z0 data) {
        return data != null ? b.a(data) : null;
    }
}
