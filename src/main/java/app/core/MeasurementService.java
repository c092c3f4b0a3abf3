/*
 * Five queries, each answering through a MeasurementResultCallback instead of a return value.
 */
package app.core;

/** The measurement queries GmpTask makes. */
public interface MeasurementService {
    void getCachedAppInstanceId(MeasurementResultCallback callback);
    void getGmpAppId(MeasurementResultCallback callback);
    void getCurrentScreenName(MeasurementResultCallback callback);
    void generateEventId(MeasurementResultCallback callback);
    void getCurrentScreenClass(MeasurementResultCallback callback);
}
