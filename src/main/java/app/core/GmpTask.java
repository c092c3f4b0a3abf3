/*
 * Queued request to a measurement service where kind picks which single value is asked for.
 * dispatch passes the callback to the matching call on the owner's service. fail answers the same
 * callback with null whatever the kind, so callers must treat null as no result.
 */
package app.core;

public final class GmpTask extends BaseGmpTask {
    public final int kind;
    public final MeasurementResultCallback callback;
    public final GmpOwner owner;

    public GmpTask(GmpOwner gmpOwner, MeasurementResultCallback resultCallback, int i) {
        super(gmpOwner, true);
        this.kind = i;
        this.callback = resultCallback;
        this.owner = gmpOwner;
    }

    @Override
    public final void dispatch() {
        // Kinds are 0 for the cached app instance id, 1 for the app id, 2 for the current screen
        // name and 3 for a new event id. Any other value asks for the current screen class.
        switch (this.kind) {
            case 0:
                MeasurementService measurementService = this.owner.service;
                // The owner's service is checked before use, so dispatch needs the service set on
                // the owner by the time it runs.
                Checks.checkNotNull(measurementService);
                measurementService.getCachedAppInstanceId(this.callback);
                break;
            case 1:
                MeasurementService measurementService2 = this.owner.service;
                Checks.checkNotNull(measurementService2);
                measurementService2.getGmpAppId(this.callback);
                break;
            case 2:
                MeasurementService measurementService3 = this.owner.service;
                Checks.checkNotNull(measurementService3);
                measurementService3.getCurrentScreenName(this.callback);
                break;
            case 3:
                MeasurementService measurementService4 = this.owner.service;
                Checks.checkNotNull(measurementService4);
                measurementService4.generateEventId(this.callback);
                break;
            default:
                MeasurementService measurementService5 = this.owner.service;
                Checks.checkNotNull(measurementService5);
                measurementService5.getCurrentScreenClass(this.callback);
                break;
        }
    }

    @Override
    public final void fail() {
        // Each kind fails the same way: the callback receives null.
        switch (this.kind) {
            case 0:
                this.callback.onResult(null);
                break;
            case 1:
                this.callback.onResult(null);
                break;
            case 2:
                this.callback.onResult(null);
                break;
            case 3:
                this.callback.onResult(null);
                break;
            default:
                this.callback.onResult(null);
                break;
        }
    }
}
