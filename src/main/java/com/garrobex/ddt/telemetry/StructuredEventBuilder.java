package com.garrobex.ddt.telemetry;

import static com.garrobex.ddt.telemetry.TelemetryConstants.EVENT_DESCRIPTION;

import android.util.Log;

import com.garrobex.ddt.telemetry.TelemetryConstants.EventType;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An EventBuilder that is used to crete structured telemetry events.
 */
public class StructuredEventBuilder extends TimedEventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + StructuredEventBuilder.class.getSimpleName();

    /**
     * These names are reserved by getReservedAttributes, so clients can set them only through the
     * setters below.
     */
    public final static String ACTION_ATTR = "action";
    public final static String CATEGORY_ATTR = "category";
    public final static String LABEL_ATTR = "label";
    public final static String SOURCE_ATTR = "source";
    public final static String PROPERTY_ATTR = "property";
    public final static String VALUE_ATTR = "value";

    protected String mAction;
    protected String mCategory;
    private String mLabel = null;
    private String mSource = null;
    private String mProperty = null;
    private Object mValue = null;
    protected String mDescription;

    /**
     * Constructor for the StructedEventBuilder.
     * @param clientInfo Event client attributes
     * @param category The category of the event, high level description of the event
     * @param action The action that occurred in the category
     */
    public StructuredEventBuilder(ClientInfo clientInfo, String category, String action) {
        super(EventType.STRUCTURED, clientInfo);
        // A null category or action becomes "". build() then fails with -5 instead of a null
        // dereference here.
        mAction = (action == null) ? "" : action;
        mCategory = (category == null) ? "" : category;
        // Fixed at construction: category "menu" with action "open" gives "onMenuOpen". Empty
        // parts add nothing, so "" and "" give "on".
        mDescription = "on" + upperCaseFirstChar(mCategory) + upperCaseFirstChar(mAction);
    }

    /**
     * Sets the label for the event.
     * @param label (optional) The label of the event, further describes the event within the category.
     * @return The StructuredEventBuilder with the label added as an attribute
     */
    public StructuredEventBuilder setLabel(String label) {
        mLabel = label;
        return this;
    }

    /**
     * Sets the source for the event.
     * @param source (optional) The source of the event, describes where the event came from.
     * @return The EventBuilder with the source added as an attribute
     */
    public StructuredEventBuilder setSource(String source) {
        mSource = source;
        return this;
    }

    /**
     * Sets the property for the event.
     * @param property (optional) The property of the event, describes what was being manipulated.
     * @return The EventBuilder with the property added as an attribute
     */
    public StructuredEventBuilder setProperty(String property) {
        mProperty = property;
        return this;
    }

    /**
     * Sets the value for the event.
     * @param value (optional) The value of the event, describes the value relevant to the event.
     * @return The EventBuilder with the value added as an attribute
     */
    public StructuredEventBuilder setValue(double value) {
        // Overwrites any earlier int value, since the last setValue call wins. The boxed Double or
        // Integer is what gets stored.
        mValue = value;
        return this;
    }

    /**
     * Sets the value for the event.
     * @param value (optional) The value of the event, describes the value relevant to the event.
     * @return The EventBuilder with the value added as an attribute
     */
    public StructuredEventBuilder setValue(int value) {
        mValue = value;
        return this;
    }

    /**
     * Completes building the StructedEvent with the current attributes.
     * @return The StructedEventBuilder with any built reserved attributes included
     */
    @Override
    public StructuredEventBuilder build() throws EventValidationException {
        // Base validation runs inside super.build() first, so the reserved attributes written
        // below don't trip the reserved-name check.
        super.build();

        // Checked at build rather than construction. Either part empty, including one passed as
        // null, fails with -5.
        if (mAction.isEmpty() || mCategory.isEmpty()) {
            Log.e(LOG_TAG, "StructedEvent action and category are requried");
            throw new EventValidationException(-5);
        }

        setAttribute(ACTION_ATTR, mAction);
        setAttribute(CATEGORY_ATTR, mCategory);
        // The description is always written, derived from category and action.
        setAttribute(EVENT_DESCRIPTION, mDescription);

        // Optional fields are written only when their setter was called with a non-null value.
        if (mLabel != null) {
            setAttribute(LABEL_ATTR, mLabel);
        }

        if (mSource != null) {
            setAttribute(SOURCE_ATTR, mSource);
        }

        if (mProperty != null) {
            setAttribute(PROPERTY_ATTR, mProperty);
        }

        if (mValue != null) {
            setAttribute(VALUE_ATTR, mValue);
        }

        Log.d(LOG_TAG, "StructedEventBuilder  - Completed build");
        return this;
    }

    private String upperCaseFirstChar(String word) {
        if (word != null && !word.isEmpty()) {
            // Only the first char changes, so "menuItem" becomes "MenuItem".
            return Character.toUpperCase(word.charAt(0)) + word.substring(1);
        } else {
            return "";
        }
    }

    @Override
    public List<String> getReservedAttributes() {
        // Label, source, property and value are reserved even when unset. A client attribute named
        // "label" is rejected whether or not setLabel was used.
        List<String> localReservedAttribs = Arrays.asList(ACTION_ATTR.toLowerCase(),
                CATEGORY_ATTR.toLowerCase(),
                LABEL_ATTR.toLowerCase(),
                SOURCE_ATTR.toLowerCase(),
                PROPERTY_ATTR.toLowerCase(),
                VALUE_ATTR.toLowerCase(),
                EVENT_DESCRIPTION.toLowerCase());

        List<String> superAttribs = super.getReservedAttributes();

        // Build the list of all reserved attributes for this class
        List<String> allReservedAttribs = new ArrayList<>(localReservedAttribs.size() + superAttribs.size());
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "StructedEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
