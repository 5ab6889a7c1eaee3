package com.garrobex.ddt.uapi;

/**
 * The outcome of a DDT call, with a description and the domain it came from. A result that
 * carries a description of its own, such as the euid of a new diagnostics event, is a copy of
 * its constant and equal to it, so the shared constants keep their descriptions.
 */
public final class DDTError {
    public static final DDTError NO_ERROR = new DDTError("No error");
    public static final DDTError INVALID = new DDTError("Invalid event");
    public static final DDTError EVENT_DATA_ERROR = new DDTError("Event data error");
    public static final DDTError EVENT_HANDLER_ERROR = new DDTError("No event handler");
    public static final DDTError TELEMETRY_CONSENT_NOT_GRANTED = new DDTError("Telemetry consent not granted");
    public static final DDTError SEND_EVENT_ERROR = new DDTError("Send event error");
    public static final DDTError SEND_SECURITY_EXCEPTION_ERROR = new DDTError("Security exception on send");
    public static final DDTError SEND_REMOTE_EXCEPTION_ERROR = new DDTError("Remote exception on send");
    public static final DDTError BIND_TO_SERVICE_ERROR = new DDTError("Not bound to service");

    public enum DDTErrorDomain {
        TELEMETRY,
        DIAGNOSTICS
    }

    private final DDTError mKind;
    private final String mDescription;
    private DDTErrorDomain mDomain;

    private DDTError(String description) {
        mKind = this;
        mDescription = description;
    }

    DDTError(DDTError kind, String description) {
        mKind = kind;
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDomain(DDTErrorDomain domain) {
        mDomain = domain;
    }

    public boolean isError() {
        return mKind != NO_ERROR;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DDTError && ((DDTError) o).mKind == mKind;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(mKind);
    }
}
