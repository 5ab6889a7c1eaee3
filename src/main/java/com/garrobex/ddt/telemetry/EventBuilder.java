package com.garrobex.ddt.telemetry;

import static com.garrobex.ddt.telemetry.TelemetryConstants.APPNAME;
import static com.garrobex.ddt.telemetry.TelemetryConstants.APPVER;
import static com.garrobex.ddt.telemetry.TelemetryConstants.EVENT_ID;
import static com.garrobex.ddt.telemetry.TelemetryConstants.EVENT_TIME;
import static com.garrobex.ddt.telemetry.TelemetryConstants.FUNNEL;
import static com.garrobex.ddt.telemetry.TelemetryConstants.FUNNEL_STEP;

import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.garrobex.ddt.telemetry.TelemetryConstants.EventType;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;
import com.garrobex.ddt.uapi.DDTError;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event builder is used to create and sanity check properties of an event
 * in the correct context of the event type.
 */
public class EventBuilder {
    protected final static String TAG = DDT.LOG_TAG_PREFIX + EventBuilder.class.getSimpleName();

    private String mAppName;
    private String mAppVer;
    private String mEventId;
    private String mFunnel = null;
    private Integer mFunnelStep = null;

    /**
     * Becomes true only at the end of EventBuilder.build(), once every base check passes. Until
     * then sendEventAsUser returns DDTError.INVALID without sending.
     */
    private boolean mBuilt = false;

    protected TelemetryEvent mEvent;

    /**
     * Constructor
     *
     * Sets the reserved event parameters, namely
     * the application details and the event type
     * attributes when a new event object is created.
     * @param eventType The type of event this builder is building
     * @param clientInfo client information to use in the events appName/ver
     */
    protected EventBuilder(EventType eventType, ClientInfo clientInfo) {
        // clientInfo must be non-null. The values are captured now but written as attributes only
        // during build().
        mAppName = clientInfo.getApplicationName();
        mAppVer = clientInfo.getApplicationVersion();
        // The type's name becomes the event id, e.g. "onActivityEnd" for ACTIVITY_END.
        mEventId = eventType.getEventTypeName();

        mEvent = new TelemetryEvent(eventType, clientInfo);
    }

    /**
     * Sets the funnel for the event.
     * @param funnelName (optional) The name of the funnel the event is a part of.
     * @return The EventBuilder with the funnel added as an attribute
     */
    public EventBuilder setFunnel(String funnelName) {
        mFunnel = funnelName;
        return this;
    }

    /**
     * Sets the funnelstep for the event.
     * @param funnelStep (optional) The step of the funnel that this event represents.
     * @return The EventBuilder with the funnelstep added as an attribute
     */
    public EventBuilder setFunnelStep(int funnelStep) {
        // Any int is accepted, zero and negatives included. A step does require a non-empty funnel
        // name at build().
        mFunnelStep = funnelStep;
        return this;
    }

    /**
     * Sets a single top level attribute on the event. This cannot be used to overwrite a reserved attribute
     * @param key Name of the attribute value to set
     * @param value Value to be stored in the attribute name
     * @return The EventBuilder with the attribute added
     */
    public EventBuilder setAttribute(String key, Object value) {
        // Null values are dropped, so passing null never clears an attribute through this method.
        // Reserved names are not checked here; they are rejected at build().
        if (value != null) {
            mEvent.setAttribute(key, value);
        }
        return this;
    }

    /**
     * Sets multiple top level attributes on the event. This cannot be used to overwrite a reserved attribute
     * @param attributes Name of the attribute value to set
     * @return The EventBuilder with the attribute added
     */
    public EventBuilder setAttributes(Map<String, Object> attributes) {
        // A null or empty map is a no-op, and entries with null values are skipped.
        if (attributes != null && !attributes.isEmpty()) {
            for (String key : attributes.keySet()) {
                Object value = attributes.get(key);
                if (value != null) {
                    mEvent.setAttribute(key, value);
                }
            }
        }
        return this;
    }

    /**
     * This method publishes the event. Note: this method must be called to finalize the
     * event publish lifecycle.
     * @return true if event has been successfully posted to the telemetry framework, for causes of a false return see the
     * returned {@link DDTError} object.
     */
    public final boolean sendEvent() throws RemoteException
    {
        // True only when sendEventAsUser returns a non-error DDTError. An unbuilt event gives
        // false.
        return !sendEventAsUser(null).isError();
    }

    /**
     * This method publishes the event as a specific OS user. Note: this method must be called to finalize the
     * event publish lifecycle.
     * @param userHandle The user to publish the event as, or null to publish as the current user
     * @return {@link DDTError#SUCCESS} if event is posted, or an error ID, see {@link DDTError}
     */
    public DDTError sendEventAsUser(UserHandle userHandle) throws RemoteException
    {
        // An unbuilt event returns INVALID and is not sent. A null handle sends as the current
        // user.
        return !mBuilt ? DDTError.INVALID :
                ((userHandle == null) ? mEvent.send() : mEvent.sendAsUser(userHandle));
    }

    @Override
    public String toString() {
        return mEvent.toString();
    }

    /**
     * Getter for the value stored in a given serizlizable attribute name.
     * @param key attribute name to getName key
     * @return The value stored in the specified attribute
     */
    public Object getAttribute(String key) {
        return mEvent.getAttribute(key);
    }

    /**
     * This function is responsible for validating that the client has not
     * set reserved attributes on their event.
     * @throws EventValidationException when a reserved attribute has been set on the event
     */
    private void validateClientSetAttributes() throws EventValidationException {

        // This call is overridable, so names reserved by subclasses are checked as well.
        List<String> reservedAttributeNames = getReservedAttributes();

        Map<String, Object> eventClientAttribs = mEvent.getSerializableAttrs();
        if (eventClientAttribs != null) {
            for (Map.Entry<String, Object> entry : eventClientAttribs.entrySet()) {
                String key = entry.getKey();
                String value = String.valueOf(eventClientAttribs.get(key));

                //check if attribute is reserved
                if (reservedAttributeNames.contains(key.toLowerCase())) {
                    Log.e(TAG, "Event is invalid: A reserved attribute was set on the event. This is not allowed.");
                    throw new EventValidationException(-8);
                }

                // Only text wrapped in braces is parsed. "{}" passes, "{oops}" fails with -5, and
                // "[1,2]" is not checked.
                if (isJSONString(value)) {
                    try {
                        new JSONObject(value);
                    } catch (JSONException ex) {
                        Log.e(TAG, "value " + value + " is not valid JSON");
                        throw new EventValidationException(-5);
                    }
                }
            }
        }
    }

    /**
     * Is the pStrValue given a possible JSON object String
     * @param strValue The String value to check for JSON
     * @return true if the value passed should be parse as supported JSON, false otherwise
     */
    private boolean isJSONString(String strValue) {
        // Both braces must be at the very ends. "{a" or " {}" with a leading space skip the JSON
        // check.
        return (strValue != null && strValue.startsWith("{") && strValue.endsWith("}"));
    }

    /**
     * Completes building an event with the current attributes.
     * @return The EventBuilder with any built reserved attributes included.
     */
    public EventBuilder build() throws EventValidationException {
        // Make sure the user has not set any reserved attributes, and throw an exception if they did
        // After this point, all data we read out of these attributes will have been set by the builders
        validateClientSetAttributes();

        // Written only after validation. Validating afterwards would find the builder's own
        // APPNAME and throw.
        setLocalReservedAttributesOnEvent();

        // Read back from the event, so the check covers what will be sent. An empty string fails
        // just like null.
        String appName = (String)mEvent.getAttribute(APPNAME);
        if (appName == null || appName.isEmpty()) {
            Log.e(TAG, "Event is invalid: Null or empty application name in event");
            throw new EventValidationException(-2);
        }
        String appVersion = (String)mEvent.getAttribute(APPVER);
        if (appVersion == null || appVersion.isEmpty()) {
            Log.e(TAG, "Event is invalid: Null or empty application version in event");
            throw new EventValidationException(-3);
        }
        // These casts hold because client copies of these keys were rejected above, so only the
        // builder's Integer and String values can be here.
        Integer funnelStep = (Integer) mEvent.getAttribute(FUNNEL_STEP);
        String funnel = (String) mEvent.getAttribute(FUNNEL);

        // A step needs a non-empty funnel (-6). A funnel alone is allowed but must not be empty
        // (-6). Neither set is valid.
        if (funnelStep != null) {
            if (funnel == null || funnel.isEmpty()) {
                Log.e(TAG, "Event is invalid: The funnel step was set, but funnel name is not set or is empty in event");
                throw new EventValidationException(-6);
            }
        } else if ((funnel != null) && funnel.isEmpty()) {
            Log.e(TAG, "Event is invalid: The funnel name is empty in event");
            throw new EventValidationException(-6);
        }

        // If any check above throws, this stays false and the builder cannot be sent.
        mBuilt = true;
        return this;
    }

    /**
     * A null name or version is a no-op in setAttribute, so build() then fails on the missing
     * attribute.
     */
    private void setLocalReservedAttributesOnEvent() {
        //set the built attributes
        setAttribute(APPNAME, mAppName);
        setAttribute(APPVER, mAppVer);
        setAttribute(EVENT_ID, mEventId);
        if (mFunnel != null)
            setAttribute(FUNNEL, mFunnel);
        if (mFunnelStep != null)
            setAttribute(FUNNEL_STEP, mFunnelStep);

        Log.d(TAG, "EventBuilder - Completed setReservedAttributesOnEvent");
    }

    /**
     * Returns a list of all top level attributes that are reserved for use by the AppTelemetry API.
     * The list is comprised of the reserved top level attribute names defined in TelemetryConstants.
     * @return A list of top level attributes which are reserved.
     */
    public List<String> getReservedAttributes() {
        // EVENT_TIME is reserved though never set here, so clients cannot supply their own time.
        // The list is fixed-size, and overriders copy it before adding.
        List<String> reservedAttributes = Arrays.asList(APPNAME.toLowerCase(),
                APPVER.toLowerCase(),
                EVENT_ID.toLowerCase(),
                EVENT_TIME.toLowerCase(),
                FUNNEL.toLowerCase(),
                FUNNEL_STEP.toLowerCase());

        Log.d(TAG, "EventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + reservedAttributes.size());
        return reservedAttributes;
    }
}
