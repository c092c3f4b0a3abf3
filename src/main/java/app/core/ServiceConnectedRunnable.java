/*
 * Runnable posted once a measurement service binder is available. Under the owner's lock, it
 * clears the connecting flag and, unless the measurement object is invalid, installs the service
 * and starts dispatching. The two modes differ only in the log message and its level.
 */
package app.core;

public final class ServiceConnectedRunnable implements Runnable {
    public final int mode;
    public final IMeasurementService service;
    public final ServiceConnectionOwner owner;

    /**
     * Mode 0 logs at info level; any other value logs at warn level.
     */
    public ServiceConnectedRunnable(ServiceConnectionOwner owner, IMeasurementService iMeasurementService, int mode) {
        this.mode = mode;
        this.service = iMeasurementService;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                // Locking the owner makes the connecting flag and the service change together for
                // any other code that synchronizes on the same owner.
                synchronized (this.owner) {
                    this.owner.connecting = false;
                    if (!this.owner.measurement.isInvalid()) {
                        this.owner.measurement.getLogger().infoLogger.log("Connected to service");
                        MeasurementImpl measurement = this.owner.measurement;
                        IMeasurementService service = this.service;
                        // clearPending runs before the new service is set, and startDispatch and
                        // notifyConnected run only after the service is in place.
                        measurement.clearPending();
                        measurement.service = service;
                        measurement.startDispatch();
                        measurement.notifyConnected();
                    }
                }
                return;
            default:
                synchronized (this.owner) {
                    this.owner.connecting = false;
                    if (!this.owner.measurement.isInvalid()) {
                        this.owner.measurement.getLogger().warnLogger.log("Connected to remote service");
                        MeasurementImpl measurement2 = this.owner.measurement;
                        IMeasurementService service2 = this.service;
                        measurement2.clearPending();
                        measurement2.service = service2;
                        measurement2.startDispatch();
                        measurement2.notifyConnected();
                    }
                }
                return;
        }
    }
}
