/*
 * Handles JAXB validation events by turning each one's severity, message, linked exception and
 * locator details into one multi-line text and logging it through the Maven log as an error,
 * whatever the severity.
 */
package com.garbelio.maven.plugins.fsm.util;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.apache.maven.plugin.logging.Log;

/**
 * This is a very rudimentary handler that logs each XML validation event as an error
 * and lets the validation continue.
 */
public class XmlValidationEventHandler implements ValidationEventHandler {

    private final Log log;

    public XmlValidationEventHandler(final Log log){
        this.log = log;
    }

    @Override
    public boolean handleEvent(final ValidationEvent event) {
        // The event must carry a locator, since each locator getter is called on it directly; null
        // fields such as a missing linked exception or URL are appended as the text "null".
        final String errorMsg = new StringBuilder()
            .append("\nEVENT")
            .append("\nSEVERITY:  ").append(event.getSeverity())
            .append("\n").append("MESSAGE:  ").append(event.getMessage())
            .append("\n").append("LINKED EXCEPTION:  ").append(event.getLinkedException())
            .append("\n").append("LOCATOR")
            .append("\n").append("    LINE NUMBER:  ").append(event.getLocator().getLineNumber())
            .append("\n").append("    COLUMN NUMBER:  ").append(event.getLocator().getColumnNumber())
            .append("\n").append("    OFFSET:  ").append(event.getLocator().getOffset())
            .append("\n").append("    OBJECT:  ").append(event.getLocator().getObject())
            .append("\n").append("    NODE:  ").append(event.getLocator().getNode())
            .append("\n").append("    URL:  ").append(event.getLocator().getURL()).toString();
        this.log.error(errorMsg);
        // Returning true asks the JAXB provider to go on past this event, so later problems in the
        // same document are also logged.
        return true;
    }

}
