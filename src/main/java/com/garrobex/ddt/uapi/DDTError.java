package com.garrobex.ddt.uapi;

/**
 * The outcome of a DDT call, with a description and the domain it came from.
 */
public enum DDTError {
    NO_ERROR("No error"),
    INVALID("Invalid event"),
    EVENT_DATA_ERROR("Event data error"),
    EVENT_HANDLER_ERROR("No event handler"),
    TELEMETRY_CONSENT_NOT_GRANTED("Telemetry consent not granted"),
    SEND_EVENT_ERROR("Send event error"),
    SEND_SECURITY_EXCEPTION_ERROR("Security exception on send"),
    SEND_REMOTE_EXCEPTION_ERROR("Remote exception on send"),
    BIND_TO_SERVICE_ERROR("Not bound to service");

    public enum DDTErrorDomain {
        TELEMETRY,
        DIAGNOSTICS
    }

    private String mDescription;
    private DDTErrorDomain mDomain;

    DDTError(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDomain(DDTErrorDomain domain) {
        mDomain = domain;
    }

    public boolean isError() {
        return this != NO_ERROR;
    }
}
