package com.garrobex.ddt.telemetry;

import android.os.SystemClock;
import android.util.Log;

import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends EventBuilder class by adding timing related set methods
 * and extending the build() method.
 *
 */
public abstract class TimedEventBuilder extends EventBuilder {

    private static final String LOG_TAG = DDT.LOG_TAG_PREFIX + TimedEventBuilder.class.getSimpleName();

    //Constants
    public static final String EVENT_START_ATTR = "eventStart";
    public static final String EVENT_END_ATTR = "eventEnd";
    public static final String EVENT_DURATION_ATTR = "eventDuration";

    //Attributes
    protected long mStartTime = -1;
    /**
     * -1 marks a time not yet recorded. mElapsedTime sums every start/stop interval, so pauses are
     * excluded.
     */
    protected long mEndTime = -1;
    protected long mIntermediateStartTime = -1;
    protected long mElapsedTime = 0;
    protected boolean mStopped = true;

    /**
     * Subclasses must call this constructor via super(eventType, clientInfo).
     *
     * @param eventType the type of event to build
     * @param clientInfo the client info of the event to build
     */
    protected TimedEventBuilder(TelemetryConstants.EventType eventType, ClientInfo clientInfo) {
        super(eventType, clientInfo);
    }

    /**
     * Starts or resumes timing the event.
     * @return this builder
     */
    public final TimedEventBuilder startTiming(){
        // Calls while already running are ignored. Only the first start sets mStartTime, so
        // eventStart always reports the first start. Later starts only open a new interval.
        if(mStopped){
            if(mStartTime == -1){
                mStartTime = SystemClock.elapsedRealtime();
            }else{
                mIntermediateStartTime = SystemClock.elapsedRealtime();
            }

            mStopped = false;
        }
        return this;
    }

      /**
       * Stops timing the event and adds the time since the last start to the elapsed time.
       */
    public final TimedEventBuilder stopTiming(){
        // Calls while stopped are ignored, so a second stop adds nothing.
        if(!mStopped){
            mEndTime = SystemClock.elapsedRealtime();
            updateElapsedTime();

            mStopped = true;
        }
        return this;
    }

    /**
     * Builds the event with all the timing fields.
     *
     * @return the completed event ready to be sent
     */
    @Override
    public TimedEventBuilder build() throws EventValidationException {

        // Base validation runs first; if it throws, no timing attributes are added.
        super.build();

        //if the event timer has been started
        if(mStartTime != -1) {
            //if the timer hasn't been stopped
            if (!mStopped) {
                // A timer still running at build time is measured up to now without being stopped.
                mEndTime = SystemClock.elapsedRealtime();
                updateElapsedTime();
                // The running interval goes on from here, so a later stop or build adds only the rest.
                mIntermediateStartTime = mEndTime;
            }
            // Values are elapsedRealtime milliseconds since boot, not wall-clock times. An event
            // never started gets no timing attributes.
            mEvent.setAttribute(EVENT_START_ATTR, mStartTime);
            mEvent.setAttribute(EVENT_END_ATTR, mEndTime);
            mEvent.setAttribute(EVENT_DURATION_ATTR, mElapsedTime);
        }
        Log.d(LOG_TAG, "TimedEventBuilder  - Completed build");
        return this;
    }

    private void updateElapsedTime() {
        if (mIntermediateStartTime != -1) {
            // Example: start at 1000 and stop at 1500 gives 500. A restart at 2000 and stop at
            // 2300 adds 300, so eventDuration is 800, eventStart 1000 and eventEnd 2300.
            mElapsedTime += mEndTime - mIntermediateStartTime;
        } else if(mStartTime != -1) {
            mElapsedTime += mEndTime - mStartTime;
        }
    }

    /**
     * Used internally to get the complete list of reserved attributes
     * for the Telemetry Event. These consist of raw attribute names.
     *
     * Value returned is used internally for Telemetry Event validation.
     *
     * @return List of all reserved telemetry event attributes
     */
    @Override
    public List<String> getReservedAttributes(){
        // The local names come first, then the base class's. A new list is built on every call.
        List<String> localReservedAttribs = Arrays.asList(
                EVENT_START_ATTR.toLowerCase(),
                EVENT_END_ATTR.toLowerCase(),
                EVENT_DURATION_ATTR.toLowerCase());
        List<String> superAttribs = super.getReservedAttributes();
        List<String> allReservedAttribs = new ArrayList<String>(localReservedAttribs.size() + superAttribs.size());
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "TimedEventBuilder.getReservedAttributes()  - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
