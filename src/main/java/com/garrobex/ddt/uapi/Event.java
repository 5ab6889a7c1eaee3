package com.garrobex.ddt.uapi;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class that represents a BlackBerry Diagnostics/Telemetry event.
 * The class contains an event type identifier or 'eventTypeId', and
 * a map of various attributes defined with free form strings as 'keys' that
 * store their corresponding values.
 */
public final class Event {

    /* -- Constants -- */

    /**
     * Mask that sets the highest bit of the event type id.
     * Event type ids carrying this bit are diagnostics events.
     */

    public static final int DIAGNOSTICS_EVENTTYPE_MASK = 0x80000000; 

    /**
     * Mask that sets the second highest bit of the event type id.
     * Event type ids carrying this bit are telemetry events.
     * 
     * See DIAGNOSTICS_EVENTTYPE_MASK for more details.
     */
    public static final int TELEMETRY_EVENTTYPE_MASK = 0x40000000;
    
    /* -- Members -- */
    private int     mEventTypeId = 0;
    /**
     * Stays null until the first setAttribute, so an event with no attributes has no map at all.
     */
    private Map<String, Object> mAttrs = null;
    
    /**
     * Event constructor.
     * 
     * @param eventTypeId
     *          event type id, optionally combined with the
     *          diagnostics and/or telemetry masks
     */
    public Event(int eventTypeId) {
        this.mEventTypeId = eventTypeId;
    }    
    
    /**
     * Leaves the event type id at 0, so neither isDiagnostics nor isTelemetry is true.
     */
    public Event(Context context) {
    }
    
    public boolean isDiagnostics() {
        // The mask is the sign bit, so a diagnostics id is a negative int. Testing for equality
        // with the mask works regardless of sign.
        return (mEventTypeId & DIAGNOSTICS_EVENTTYPE_MASK) == DIAGNOSTICS_EVENTTYPE_MASK;  
    }
    
    public boolean isTelemetry() {
        return (mEventTypeId & TELEMETRY_EVENTTYPE_MASK) == TELEMETRY_EVENTTYPE_MASK;  
    }    
    
    /**
     * Returns the event type id for the event with the
     * diagnostics and telemetry mask bits cleared.
     * 
     * @return
     *      event type id without mask bits.
     */
    public int getEventTypeId() {
        // If the event type id has been set for 
        // both diagnostics and telemetry                     
        boolean diagnostics_set = isDiagnostics();
        boolean telemetry_set = isTelemetry();        

        // Supporting setting diagnostics/telemetry based on flags, so to support
        // OR of flags based events, we perform a xor with this mask if it is set.
        if (diagnostics_set && telemetry_set) {
            // Both bits are known to be set here, so XOR clears them. For example, 0xC0000005
            // gives 5.
            return (mEventTypeId ^ 
                    DIAGNOSTICS_EVENTTYPE_MASK ^
                    TELEMETRY_EVENTTYPE_MASK);
        } else if (diagnostics_set) {
            // For example, 0x80000007 gives 7.
            return (mEventTypeId ^ 
                    DIAGNOSTICS_EVENTTYPE_MASK);
        } else if (telemetry_set) {
            return (mEventTypeId ^ 
                    TELEMETRY_EVENTTYPE_MASK);
        }
        
        // Neither mask bit is set, so the id is returned unchanged.
        return mEventTypeId;
    }
    
    /**
     * Returns the creator id of the event.
     * 
     * @return
     *      always null.
     */
    public String getCreatorId() {
        return null;
    }

    /**
     * Gets the value of a given key.
     * 
     * @param key 
     *          identifies the attribute
     * @return
     *          value for the attribute; Null if nothing is set
     */
    
    public Object getAttribute(String key) {
        if ((mAttrs == null) || (key == null)) {
            return null;
        }

        return mAttrs.get(key);
    }
    
    /**
     * Sets the value for a given key.
     * Null keys and null values are ignored.
     * 
     * @param key
     *          identifies the attribute
     * @param value
     *          value for the attribute
     */
    
    public void setAttribute(String key, Object value) {
        if ((key == null) || (value == null)) {
            return;
        }

        if (mAttrs == null) {
            // LinkedHashMap keeps insertion order, and that order carries into the attributes sent
            // by TelemetryAgent.
            mAttrs = new LinkedHashMap<String, Object>();
        }

        // A duplicate key replaces the earlier value.
        mAttrs.put(key, value);
    }  
    
    /**
     * Removes a previously set attribute from this event.
     * 
     * @param key identifies the attribute
     */

    public void deleteAttribute(String key) {
        if ((key == null) || (mAttrs == null)) {
            return;
        }
        
        mAttrs.remove(key);
    }
    
    public Map<String,Object> getSerializableAttrs() {
    	// Returns the live map, or null if no attribute was ever set. Changes made through it
    	// change the event.
    	return mAttrs;
    }
}
