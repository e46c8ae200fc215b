/*
 * Runs one public-transport route calculation at a time and reports the outcome to a single
 * Router.Listener as a UMCalculateResult. calculateRoute first copies the plan and builds a fresh
 * CalculateResultWrapper holding that plan and the route manager. It then either starts an online
 * request through RouteRequestFactory or, when the network is not usable, runs a restriction check
 * that can lead to local routing through RouteManagerImpl. calculateSubsequentRoute does the same,
 * starting from an earlier result. Each path ends in completeRequest, which clears the busy flag
 * and current task and hands the shared calculation to the listener.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.routing.CoreRouter;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.RoutingError;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.RoutingFallback;
import com.nokia.maps.ArgumentChecks;
import com.nokia.maps.AsyncRunner;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ImplAccessor;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.RouteManagerImpl;
import com.nokia.maps.RoutePlanImpl;

import java.util.List;

public final class UrbanRouteCalculator {

    /**
     * Plan with adjusted options, read by startRouting when local routing runs.
     */
    private RoutePlan routePlan = null;
    /**
     * Online request in flight, or null when none; cancel uses this to decide whether to mark the
     * result cancelled.
     */
    private AsyncRouteTask<?> currentTask = null;
    /**
     * Applied to each online request only when it is non-null.
     */
    private String requestTag = null;
    /**
     * Result being built for the current request. It is replaced at the start of each request and
     * again when an online response arrives.
     */
    private CalculateResultWrapper calculation = null;

    private Router.Listener<UMCalculateResult, ErrorCode> listener = null;

    /**
     * Set when a request starts and cleared only in completeRequest; while it is set, new requests
     * are rejected with INVALID_OPERATION.
     */
    private boolean busy = false;

    private final RouteManagerImpl routeManager = new RouteManagerImpl();

    static {
        ClassInitializer.ensureInitialized(UMRouter.class);
    }

    public static void setRouterFactory(ImplAccessor<UMRouter, UrbanRouteCalculator> bridge) {
        // nothing to register
    }

    public class ResponseHandler
            implements RequestManager.ResponseListener<CalculateResultWrapper> {
        /**
         * True for subsequent-route requests, which never fall back to local routing.
         */
        private final boolean subsequent;

        public ResponseHandler(boolean subsequent) {
            this.subsequent = subsequent;
        }

        @Override
        public void onSuccess(CalculateResultWrapper data) {
            synchronized (UrbanRouteCalculator.this) {
                // The response data lacks the plan and route manager, so they are copied from the
                // pending calculation before the response replaces it.
                data.setRoutePlan(UrbanRouteCalculator.this.calculation.getRoutePlan());
                data.setRouteManager(UrbanRouteCalculator.this.calculation.getRouteManager());
                UrbanRouteCalculator.this.calculation = data;
                completeRequest();
            }
        }

        @Override
        public void onError(ErrorCode errorCode, String xmlResponse) {
            synchronized (UrbanRouteCalculator.this) {
                // care about fallback policy
                if(errorCode == ErrorCode.OPERATION_NOT_ALLOWED
                        && !subsequent) {
                    UrbanRouteCalculator.this.calculation.setViolatedOption(
                        UMCalculateResult.ViolatedOption.ESTIMATED_ROUTING);
                    int[] usednetworks = new int[1];
                    usednetworks[0] = 12;
                    reportErrors(UrbanRouteCalculator.this, usednetworks);
                    return;
                } else {
                    // Any other error, or any error on a subsequent request, is recorded with the
                    // raw response text and ends the request.
                    calculation.setError(errorCode);
                    calculation.setErrorMessage(xmlResponse);
                }
                completeRequest();
            }
        }
    }

    /**
     * These static accessors let other classes read or drive this calculator's private state and
     * methods.
     */
    public static CalculateResultWrapper getCalculation(UrbanRouteCalculator c) {
        return c.calculation;
    }

    private void notifyErrorCode(final ErrorCode errorCode) {
        // Posted through AsyncRunner, so the error reaches the listener later rather than inside
        // the calling method. The error is set on whichever calculation is current when the
        // runnable runs.
        AsyncRunner.post(new Runnable() {

            @Override
            public void run() {
                synchronized (UrbanRouteCalculator.this) {
                    calculation.setError(errorCode);
                    completeRequest();
                }
            }
        });
    }

    /**
     * Receives results from the local route manager; progress is forwarded to the listener, and
     * completion fills the calculation with the converted routes.
     */
    private class LimitedRouteListener
            implements Router.Listener<List<RouteResult>, RoutingError> {
        public LimitedRouteListener(){}

        @Override
        public void onProgress(int percentage) {
            synchronized(UrbanRouteCalculator.this) {
                if(UrbanRouteCalculator.this.listener != null) {
                    UrbanRouteCalculator.this.listener.onProgress(percentage);
                }
            }
        }

        @Override
        public void onCalculateRouteFinished(List<RouteResult> results,
                com.here.android.mpa.routing.RoutingError error) {
            synchronized(UrbanRouteCalculator.this) {
                // The routing error is mapped first, then every result in a non-null list is
                // converted in order. Routes and an error can therefore be delivered together.
                UrbanRouteCalculator.this.calculation.setError(
                        toErrorCode(UrbanRouteCalculator.this, error));
                if(results != null) {
                    for(RouteResult r: results) {
                        calculation.addRoute(RouteResultWrapper.toRoute(
                            new RouteResultWrapper(r)));
                    }
                }
                completeRequest();
            }
        }
    }

    /**
     * Collapses the router's error values into the urban-mobility codes, with several causes
     * sharing one code. For example, NO_CONNECTIVITY and NETWORK_COMMUNICATION both give
     * NETWORK_COMMUNICATION, OPERATION_NOT_ALLOWED gives INVALID_CREDENTIALS, and any value not
     * listed gives UNKNOWN.
     */
    private ErrorCode mapRoutingError(RoutingError error)
    {
        switch (error)
        {
            case NONE:
                return ErrorCode.NONE;
            case NO_END_POINT:
            case NO_START_POINT:
            case INVALID_PARAMETERS:
                return ErrorCode.INVALID_PARAMETERS;
            case GRAPH_DISCONNECTED:
            case GRAPH_DISCONNECTED_CHECK_OPTIONS:
            case NO_END_POINT_CHECK_OPTIONS:
            case CANNOT_DO_PEDESTRIAN:
                return ErrorCode.ROUTING_NOT_POSSIBLE;
            case ROUTING_CANCELLED:
                return ErrorCode.CANCELLED;
            case ROUTE_CORRUPTED:
                return ErrorCode.INVALID_RESPONSE;
            case INVALID_CREDENTIALS:
            case OPERATION_NOT_ALLOWED:
                return ErrorCode.INVALID_CREDENTIALS;
            case NETWORK_COMMUNICATION:
            case NO_CONNECTIVITY:
                return ErrorCode.NETWORK_COMMUNICATION;
            case VIOLATES_OPTIONS:
                return ErrorCode.VIOLATES_OPTIONS;
            case INSUFFICIENT_MAP_DATA:
                return ErrorCode.INSUFFICIENT_MAP_DATA;
            case OUT_OF_MEMORY:
                return ErrorCode.OUT_OF_MEMORY;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

    /**
     * Takes no lock of its own; the handlers and synchronized methods in this class call it while
     * holding the monitor. Busy and the task are cleared before the listener runs, so the listener
     * can start a new request from its callback.
     */
    private void completeRequest() {
        this.currentTask = null;
        this.busy = false;

        if (this.listener != null) {
            // Converts the whole shared calculation, including any routes and error set earlier,
            // and passes its error as the second argument.
            UMCalculateResult result =
                    CalculateResultWrapper.toResult(this.calculation);
            this.listener.onCalculateRouteFinished(
                    result, result.getError());
        }
    }

    private synchronized void startRouting() {
        // force public transport as transport mode
        RouteOptions options = this.routePlan.getRouteOptions();
        options.setTransportMode(RouteOptions.TransportMode.PUBLIC_TRANSPORT);
        this.routePlan.setRouteOptions(options);

        // calculateRoute returns only the immediate error. NONE means LimitedRouteListener will
        // finish the request later; any other value ends the request here with the mapped code.
        RoutingError error = this.routeManager.calculateRoute(
                this.routePlan,
                new LimitedRouteListener());

        ErrorCode errorCode = this.mapRoutingError(error);
        if (errorCode != ErrorCode.NONE) {
            this.calculation.setError(errorCode);
            completeRequest();
        }
    }

    public static void startRoutingFor(UrbanRouteCalculator c) {
        c.startRouting();
    }

    /**
     * DEFAULT follows the engine's current online state, ONLINE always counts as usable and
     * OFFLINE never does; any other value is treated as unusable.
     */
    private boolean isNetworkUsable(CoreRouter.Connectivity connectivity) {
        boolean networkAvailable = MapsEngine.isOnline();
        if (connectivity == CoreRouter.Connectivity.DEFAULT) {
            return networkAvailable;
        } else if (connectivity == CoreRouter.Connectivity.ONLINE) {
            return true;
        } else if (connectivity == CoreRouter.Connectivity.OFFLINE) {
            return false;
        }
        return false;
    }

    /**
     * Used when online routing cannot run. Instead of failing at once, it starts the same
     * restriction check as the fallback path, which may grant local routing.
     */
    private void reportUnavailable() {
        int[] usednetworks = new int[2];
        usednetworks[0] = 26;
        usednetworks[1] = 45;
        this.checkRestrictions(usednetworks);
    }

    private void startOnlineRouting() {
        try {
            // The task is stored before it starts, so cancel can reach it. An
            // IllegalArgumentException from the factory is reported asynchronously as
            // INVALID_PARAMETERS.
            this.currentTask =
                    new RouteRequestFactory().createRouteRequest(
                            this.routePlan,
                            new ResponseHandler(false));
            RouteRequestTask task = (RouteRequestTask) this.currentTask;
            if (this.requestTag != null) {
                task.setRequestTag(this.requestTag);
            }
            this.currentTask.start();
        } catch (IllegalArgumentException e) {
            notifyErrorCode(ErrorCode.INVALID_PARAMETERS);
        }
    }

    public static CalculateResultWrapper setCalculation(
            UrbanRouteCalculator c,
            CalculateResultWrapper data) {
        c.calculation = data;
        return data;
    }

    public static void finishRouting(UrbanRouteCalculator c) {
        c.completeRequest();
    }

    public static Router.Listener getListener(UrbanRouteCalculator c) {
        return c.listener;
    }

    public static ErrorCode toErrorCode(
            UrbanRouteCalculator c,
            RoutingError error) {
        return c.mapRoutingError(error);
    }

    public static void reportErrors(UrbanRouteCalculator c, int[] restrs) {
        c.checkRestrictions(restrs);
    }

    public synchronized void calculateRoute(
            RoutePlan plan,
            boolean allowFallback,
            Router.Listener<UMCalculateResult, ErrorCode> listener) {
        // A null listener fails immediately, unlike the errors below, which reach the listener
        // asynchronously.
        ArgumentChecks.checkNotNull(listener, "Listener shouldn't be null");

        // A call made while busy only notifies the new listener; the running request and its state
        // are left untouched.
        if (this.busy) {
            notifyError(listener, ErrorCode.INVALID_OPERATION);
            return;
        }

        // Only plans with exactly two waypoints are accepted; a plan with three is rejected before
        // any state changes.
        if (plan.getWaypointCount() != 2) {
            notifyError(listener, ErrorCode.INVALID_PARAMETERS);
            return;
        }

        this.busy = true;
        this.listener = listener;
        this.routePlan = new RoutePlan(plan);
        RouteOptionsFactory factory = RouteOptionsFactory.from(
                RoutePlanImpl.get(routePlan).getOptions());
        // Without permission to fall back, the fallback setting is cleared before the options are
        // rebuilt onto the plan.
        if (!allowFallback) {
            factory.setFallback((RoutingFallback) null);
        }
        this.routePlan.setRouteOptions(RouteOptionsFactory.build(factory));

        // The plan and route manager are stored on the new result so that onSuccess can carry them
        // over to the online response.
        this.calculation = new CalculateResultWrapper();
        this.calculation.setRoutePlan(this.routePlan);
        this.calculation.setRouteManager(this.routeManager);

        if (this.isNetworkUsable(this.routeManager.getConnectivity())) {
            startOnlineRouting();
        } else {
            reportUnavailable();
        }
    }

    public synchronized boolean isCalculating() {
        return this.busy;
    }

    public synchronized void calculateSubsequentRoute(
            UMCalculateResult previous,
            UMRouter.SubsequentRouteType type,
            int numberResults,
            Router.Listener<UMCalculateResult, ErrorCode> listener) {
        // Same busy rule as calculateRoute.
        if (this.busy) {
            notifyError(listener, ErrorCode.INVALID_OPERATION);
            return;
        }

        this.busy = true;
        this.listener = listener;
        // The new request takes its plan, route manager and connectivity from the earlier result
        // rather than from this calculator.
        CalculateResultWrapper source =
            CalculateResultWrapper.fromResult(previous);
        this.calculation = new CalculateResultWrapper();
        this.calculation.setRoutePlan(source.getRoutePlan());
        this.calculation.setRouteManager(source.getRouteManager());

        // Errors found below are collected into one code. It is reported after busy is already
        // set, through notifyErrorCode, which also completes the request and clears busy.
        ErrorCode error = ErrorCode.NONE;
        CoreRouter.Connectivity connectivity = source.getRouteManager().getConnectivity();
        if (source.getRoutePlan().getWaypointCount() != 2) {
            error = ErrorCode.INVALID_PARAMETERS;
        } else if (this.isNetworkUsable(connectivity)) {
            try {
                this.currentTask =
                        new RouteRequestFactory().createSubsequentRouteRequest(
                                source.getRoutePlan(),
                                source,
                                type,
                                numberResults,
                                new ResponseHandler(true));
                SubsequentRouteRequestTask task = (SubsequentRouteRequestTask) this.currentTask;
                if (this.requestTag != null) {
                    task.setRequestTag(this.requestTag);
                }
                this.currentTask.start();
            } catch (IllegalArgumentException e) {
                error = ErrorCode.INVALID_PARAMETERS;
            }
        } else {
            // Unlike a first request, a subsequent request tries no restriction check or local
            // routing when the network is unusable.
            error = ErrorCode.NETWORK_COMMUNICATION;
        }

        if (error != ErrorCode.NONE) {
            notifyErrorCode(error);
        }
    }

    /**
     * Builds a fresh result that holds only the error, leaving this calculator's own calculation
     * and busy flag unchanged.
     */
    private static void notifyError(
            final Router.Listener<UMCalculateResult, ErrorCode> listener,
            final ErrorCode error) {
        if (listener != null) {
            AsyncRunner.post(new Runnable() {

                @Override
                public void run() {
                    CalculateResultWrapper result = new CalculateResultWrapper();
                    result.setError(error);
                    UMCalculateResult publicResult =
                            CalculateResultWrapper.toResult(result);
                    listener.onCalculateRouteFinished(
                            publicResult, publicResult.getError());
                }
            });
        }
    }

    public synchronized void cancel() {
        // The local route manager is always told to cancel. Only an online task also marks the
        // result CANCELLED, completes the request and records usage.
        this.routeManager.cancel();
        if (this.currentTask != null) {
            this.currentTask.cancel(true);
            this.calculation.setError(ErrorCode.CANCELLED);
            completeRequest();

            com.nokia.maps.UsageTracker.getInstance().track(false, false, 0, false, true);
        }
    }

    private void checkRestrictions(int[] types) {
        // RetryTask calls back onDenied or onGranted. Denial ends the request with
        // OPERATION_NOT_ALLOWED, while a grant starts local routing under the monitor.
        new RetryTask(types) {

            @Override
            public void onDenied() {
                synchronized(UrbanRouteCalculator.this) {
                    calculation.setError(
                            ErrorCode.OPERATION_NOT_ALLOWED);
                    completeRequest();
                }
            }

            @Override
            public void onGranted() {
                synchronized(UrbanRouteCalculator.this) {
                    startRoutingFor(UrbanRouteCalculator.this);
                }
            }

        }.start();
    }

    public void setConnectivity(CoreRouter.Connectivity connectivity) {
        // Changes the connectivity that later calls to calculateRoute read from the route manager.
        this.routeManager.setConnectivity(connectivity);
    }
}
