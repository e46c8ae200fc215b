/*
 * Serves radio map loads and deletions as job objects: load and deleteAll build a job, and start
 * calls the radio map manager (refresh or clearAll), passing the job itself as the service
 * listener. Service callbacks then update the job's progress and status and forward them to the
 * caller's listener. The loader tracks one active job under its own lock, so starting a job
 * cancels the one before it. License checks run in the LoadJob constructor, and a failed check
 * yields an UnlicensedJob instead of a started job.
 */
package app.radiomap;

import app.location.LocationApiAdapter;
import app.location.api.RadioMapSource;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.venues3d.Venue;
import com.here.android.positioning.radiomap.RadioMapLoader;
import com.here.services.radiomap.RadioMapServices;
import com.here.services.radiomap.common.GeoArea;
import com.here.services.radiomap.manager.RadioMapManagerApi;
import com.here.services.radiomap.manager.RadioMapManagerListener;
import com.here.services.radiomap.manager.RadioMapManagerProvider;
import core.positioning.PositioningApi;

import java.security.AccessControlException;
import java.util.List;

/** Adapts the radio map manager service to the {@link RadioMapLoader} interface. */
public class RadioMapLoaderImpl implements RadioMapLoader {
    /**
     * Jobs cast this to LocationApiAdapter; with another implementation execute throws
     * ClassCastException and start returns the job with status ERROR.
     */
    public final RadioMapSource source;
    /**
     * Read and written only while holding this loader's monitor; set when a job starts
     * successfully, and cleared when that job completes or is cancelled.
     */
    public RadioMapLoader.Job activeJob;

    public RadioMapLoaderImpl(RadioMapSource source) {
        if (source == null) {
            throw new IllegalArgumentException("api is null");
        }

        this.source = source;
    }

    @Override
    public RadioMapLoader.Job deleteAll(RadioMapLoader.Listener listener) {
        // No license check is made for deletion; a null listener throws IllegalArgumentException
        // from BaseJob.
        return new DeleteAllJob(listener).start();
    }

    @Override
    public RadioMapLoader.Job load(RadioMapLoader.Listener listener, GeoCoordinate center, RadioMapLoader.Type type) {
        try {
            // Null listener, center or type throw IllegalArgumentException to the caller; only a
            // missing license is turned into an UnlicensedJob.
            return new LoadJob(listener, center, type).start();
        } catch (AccessControlException ex) {
            // Never started and never made active; its status is ERROR_NOT_LICENSED, and the
            // caller's listener is not called.
            return new UnlicensedJob();
        }
    }

    @Override
    public RadioMapLoader.Job load(RadioMapLoader.Listener listener, Venue venue) {
        if (venue == null) {
            throw new IllegalArgumentException("venue is null");
        }

        try {
            // Uses the centre of the venue's bounding box, and type INDOOR makes LoadJob check the
            // indoor license.
            return new LoadJob(
                    listener, venue.getBoundingBox().getCenter(), RadioMapLoader.Type.INDOOR
            ).start();
        } catch (AccessControlException ex) {
            return new UnlicensedJob();
        }
    }

    /**
     * Clears the slot only if this job still holds it, so an older job finishing late does not
     * remove a newer active job.
     */
    public static void clearActiveJob(RadioMapLoaderImpl loader, RadioMapLoader.Job job) {
        synchronized(loader) {
            if (job.equals(loader.activeJob)) {
                loader.activeJob = null;
            }
        }
    }

    /**
     * Non-static inner class, so each job reaches the loader's source and activeJob; it serves the
     * caller as a Job and the service as its listener.
     */
    public abstract class BaseJob implements RadioMapLoader.Job, RadioMapManagerListener {
        public final RadioMapLoader.Listener listener;
        /**
         * Zero until the service reports progress; set to 100 on completion.
         */
        public int progress;
        /**
         * Null until start runs, unless a subclass presets it.
         */
        public RadioMapLoader.Status status;

        public BaseJob(RadioMapLoader.Listener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }

            this.listener = listener;
        }

        @Override
        public int getProgress() {
            return progress;
        }

        @Override
        public RadioMapLoader.Status getStatus() {
            return status;
        }

        /** Starts the work at the service; returns false if it could not be started. */
        public abstract boolean execute();

        /**
         * Returns this whether or not the work started, even if anything throws; if execute
         * throws, the status becomes ERROR.
         */
        public RadioMapLoader.Job start() {
            try {
                // A false result (for example, when the api cannot use radio maps) leaves the job
                // in ERROR and does not touch activeJob.
                if (execute()) {
                    this.status = RadioMapLoader.Status.PENDING;

                    // Same monitor as clearActiveJob; the previous job's cancel re-enters it,
                    // finds that job still active, and nulls the slot before the finally block
                    // stores this job.
                    synchronized(RadioMapLoaderImpl.this) {
                        try {
                            RadioMapLoader.Job previousJob = activeJob;
                            if (previousJob != null) {
                                previousJob.cancel();
                            }
                        } finally {
                            // In finally so this job becomes active even if cancelling the
                            // previous one throws.
                            activeJob = this;
                        }
                    }
                } else {
                    this.status = RadioMapLoader.Status.ERROR;
                }

                return this;
            } catch (Exception ex) {
                // Only a throw from execute leaves status null; a throw after PENDING was set
                // keeps PENDING.
                if (this.status == null) {
                    this.status = RadioMapLoader.Status.ERROR;
                }
                return this;
            }
        }

        @Override
        public void cancel() {
            // Only pending jobs are cancelled, so a second cancel or a cancel after completion
            // does nothing and does not notify the listener again.
            if (status != RadioMapLoader.Status.PENDING) {
                return;
            }

            LocationApiAdapter adapter = (LocationApiAdapter) source;
            // The service stop is skipped when the api cannot use radio maps, but the job is still
            // marked CANCELLED and reported.
            if (PositioningApi.canUseRadioMap(adapter.api)) {
                RadioMapServices.RadioMapManager.stop(adapter.api.serviceClient, this);
            } else {
                PositioningApi ignored = PositioningApi.instance;
            }
            this.status = RadioMapLoader.Status.CANCELLED;
            // Cleared before notifying, so the listener sees the loader without this job active
            // and can start a new one.
            RadioMapLoaderImpl.clearActiveJob(RadioMapLoaderImpl.this, this);
            this.listener.onCompleted(this);
        }

        @Override
        public void onProgress(int progress) {
            // Stored as the service reports it, with no range check.
            this.progress = progress;
            this.listener.onProgressUpdated(this);
        }

        @Override
        public void onUpdateCompleted(RadioMapManagerListener.Status status) {
            this.progress = 100;
            // Any service status other than Ok maps to ERROR, and progress is forced to 100 in
            // both cases.
            this.status = (status == RadioMapManagerListener.Status.Ok)
                    ? RadioMapLoader.Status.OK
                    : RadioMapLoader.Status.ERROR;
            RadioMapLoaderImpl.clearActiveJob(RadioMapLoaderImpl.this, this);
            this.listener.onCompleted(this);
        }

        @Override
        public void onQueryCompleted(RadioMapManagerListener.Status status, long tileCount) {
        }
    }

    public class DeleteAllJob extends BaseJob {
        /**
         * Covers GSM, WCDMA, LTE, coarse and detailed Wi-Fi and high-accuracy data, so clearAll is
         * asked to remove each of these kinds.
         */
        public final RadioMapManagerApi.Options options = new RadioMapManagerApi.Options()
                .setIncludeGsm(true)
                .setIncludeWcdma(true)
                .setIncludeLte(true)
                .setIncludeWifiCoarse(true)
                .setIncludeWifiDetailed(true)
                .setIncludeHighAccuracy(true);

        public DeleteAllJob(RadioMapLoader.Listener listener) {
            super(listener);
        }

        @Override
        public boolean execute() {
            LocationApiAdapter adapter = (LocationApiAdapter) source;
            boolean started;
            // Returns false without calling the service when the api cannot use radio maps; start
            // then sets ERROR.
            if (PositioningApi.canUseRadioMap(adapter.api)) {
                RadioMapServices.RadioMapManager.clearAll(adapter.api.serviceClient, options, this);
                started = true;
            } else {
                PositioningApi ignored = PositioningApi.instance;
                started = false;
            }
            return started;
        }
    }

    public class LoadJob extends BaseJob {
        public final List<GeoArea> areas;
        public final RadioMapManagerApi.Options options;

        public LoadJob(RadioMapLoader.Listener listener, GeoCoordinate center, RadioMapLoader.Type type) {
            // The listener is checked before center and type, so a null listener reports that
            // first.
            super(listener);

            if (center == null) {
                throw new IllegalArgumentException("center is null");
            }

            if (type == null) {
                throw new IllegalArgumentException("type is null");
            }

            boolean hasLicense;

            // COARSE, DETAILED and SPARSE need the general radio map license, INDOOR needs the
            // indoor one, and any other type counts as unlicensed.
            switch (type) {
                case COARSE:
                case DETAILED:
                case SPARSE:
                    hasLicense = PositioningApi.hasRadioMapLicense();
                    break;
                case INDOOR:
                    hasLicense = PositioningApi.hasIndoorRadioMapLicense();
                    break;
                default:
                    hasLicense = false;
            }

            if (!hasLicense) {
                // Thrown from the constructor before the area is built; load catches it and
                // returns an UnlicensedJob.
                throw new AccessControlException("no license");
            }

            double latitude = center.getLatitude();
            double longitude = center.getLongitude();
            // Span of the area in kilometres, used for both dimensions
            double coordinateSpan = type.radiusInMeters * 2.0 / 1000.0;
            this.areas = RadioMapManagerProvider.makeGeoArea(
                    latitude, longitude, coordinateSpan, coordinateSpan
            );

            // The type fills a fresh Options object, and the result is kept for every later
            // refresh.
            this.options = type.setOptions(new RadioMapManagerApi.Options());
        }

        @Override
        public boolean execute() {
            LocationApiAdapter adapter = (LocationApiAdapter) source;
            boolean started;
            if (PositioningApi.canUseRadioMap(adapter.api)) {
                // The areas and options built in the constructor are sent with this job as the
                // callback target.
                RadioMapServices.RadioMapManager.refresh(adapter.api.serviceClient, areas, options, this);
                started = true;
            } else {
                PositioningApi ignored = PositioningApi.instance;
                started = false;
            }
            return started;
        }
    }

    public class UnlicensedJob extends BaseJob {
        public UnlicensedJob() {
            // A no-op listener satisfies BaseJob's null check, since this job has no caller
            // listener.
            super(new RadioMapLoader.Listener() {
                @Override
                public void onCompleted(RadioMapLoader.Job job) {
                }

                @Override
                public void onProgressUpdated(RadioMapLoader.Job job) {
                }
            });

            // Preset because load returns this job without calling start.
            this.status = RadioMapLoader.Status.ERROR_NOT_LICENSED;
        }

        @Override
        public boolean execute() {
            return false;
        }
    }
}
