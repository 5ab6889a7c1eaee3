package com.garrobex.ddt.telemetry;

import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.garrobex.ddt.uapi.DDT;
import com.garrobex.ddt.uapi.DDTError;
import com.garrobex.ddt.uapi.Event;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class for events.
 */
public class TelemetryEvent {
    /**
     * Prefixed with DDT.LOG_TAG_PREFIX like the uapi log tags, so all library output can be filtered
     * together.
     */
    protected static final String TAG = DDT.LOG_TAG_PREFIX + TelemetryEvent.class.getSimpleName();
    protected Event mDdtEvent;
    protected TelemetryConstants.EventType mEventType;

    /**
     * Time the event was last sent, 0 if not sent yet
     */
    protected long mTimeSent;

    /**
     * Constructor used for wrapping subclasses of Event from the uapi
     *
     * @param eventType the EventType of the subclass
     */
    protected TelemetryEvent(TelemetryConstants.EventType eventType, ClientInfo clientInfo) {
        // mark the event as a telemetry event
        mDdtEvent = new Event(eventType.getEventTypeId()
                              | Event.TELEMETRY_EVENTTYPE_MASK);
        mEventType = eventType;
        // Stays 0 until a send call returns without throwing. A returned error code still updates
        // it.
        mTimeSent = 0;
    }

    /**
     * Set an event attribute
     *
     * @param key   event attribute key
     * @param value value of the attribute
     */
    public void setAttribute(String key, Object value) {
        mDdtEvent.setAttribute(key, value);
    }

    /**
     * Get an event attribute
     *
     * @param key event attribute key
     * @return the value of the attribute identified by key or null if not found
     */
    public Object getAttribute(String key) {
        return mDdtEvent.getAttribute(key);
    }

    /**
     * Get the Event Type
     *
     * @return the Event Type
     */
    public TelemetryConstants.EventType getEventType() {
        return mEventType;
    }

    /**
     * Forwards Telemetry Event to the uapi to be transfered to the Telemetry Agent
     *
     * @return the result of the attempt to send
     */
    protected DDTError send() throws RemoteException {
        return sendAsUser(null);
    }

    /**
     * A null handle routes through DDT.send, which uses the agent registered for the default user.
     * A RemoteException is logged and rethrown, and mTimeSent keeps its old value.
     */
    protected DDTError sendAsUser(UserHandle handle) throws RemoteException {
        DDTError result;
        try {
            // Add timestamp as close to send time as possible
            timestampEvent();
            if (null == handle) {
                result = DDT.send(mDdtEvent);
            } else {
                result = DDT.sendAsUser(mDdtEvent, handle);
            }
            // Set after the DDT call returns, whatever DDTError it reports.
            mTimeSent = System.currentTimeMillis();
        } catch (RemoteException e) {
            Log.e(TAG, "Could not send Telemetry Event", e);
            throw e;
        }
        return result;
    }

    /**
     * JSON encode an event
     *
     * @return a String containing the event converted to JSON
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        // Returned as is when the final encoding fails. Attributes that cannot be put into the
        // JSON object are logged and left out, so the rest still encode.
        String result = "";
        Map<String, Object> attrs = mDdtEvent.getSerializableAttrs();

        for (String key : attrs.keySet()) {
            try {
                obj.put(key, attrs.get(key));
            } catch (JSONException e) {
                Log.i(TAG, "Could not JSON encode key=" + key + ", value=" + attrs.get(key));
            }
        }

        try {
            result = obj.toString(4);
        } catch (JSONException e) {
            Log.e(TAG, "Could not encode Event", e);
        }

        return result;
    }

    /**
     * JSON decode an event
     *
     * @param jsonString a String containing an event encoded in JSON
     * @return an TelemetryEvent object created from the JSON string
     */
    public static TelemetryEvent fromString(String jsonString) {

        // Returned unchanged when the string does not parse or lacks any of "appname",
        // "appversion" or "eventid".
        TelemetryEvent event = new TelemetryEvent(TelemetryConstants.EventType.INVALID, new ClientInfo("invalid", "invalid"));

        try {
            JSONObject obj = new JSONObject(jsonString);

            String appName = obj.getString(TelemetryConstants.APPNAME);
            String appVersion = obj.getString(TelemetryConstants.APPVER);
            String eventId = obj.getString(TelemetryConstants.EVENT_ID);

            ClientInfo clientInfo = new ClientInfo(appName, appVersion);
            event = new TelemetryEvent(TelemetryConstants.EventType.fromEventTypeString(eventId), clientInfo);

            // Move every attribute from the JSON object into the event
            while (obj.keys().hasNext()) {
                // keys() is fetched again on every pass. Because each key is removed, the loop
                // ends when the object is empty. The three header fields are copied as attributes
                // too.
                String key = (String) obj.keys().next();
                event.setAttribute(key, obj.remove(key));
            }
        } catch (JSONException e) {
            Log.i(TAG, "Could not decode TelemetryEvent");
        }

        return event;
    }


    private void timestampEvent() {
        // Wall-clock epoch milliseconds as a string. This is unlike the elapsedRealtime values
        // TimedEventBuilder stores. It overwrites any earlier "time", so each resend carries a
        // fresh value.
        mDdtEvent.setAttribute(TelemetryConstants.EVENT_TIME, String.valueOf(System.currentTimeMillis()));
    }

    public Map<String, Object> getSerializableAttrs() {
        return mDdtEvent.getSerializableAttrs();
    }
}
