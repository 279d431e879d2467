/*
 * Checks that XmlValidationEventHandler reports each schema violation to the Maven log and lets
 * unmarshalling finish. The test validates a small document against an inline schema, captures
 * everything the handler passes to the log's error method, and then checks the captured text.
 */
package com.garbelio.maven.plugins.fsm.util;

import static org.junit.Assert.*;

import java.io.StringReader;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.maven.plugin.logging.SystemStreamLog;
import org.junit.Test;

public class XmlValidationEventHandlerTest {

    @Test
    public void logsEveryProblemAndGoesOn() throws Exception {
        final StringBuilder errors = new StringBuilder();
        final Unmarshaller unmarshaller = JAXBContext.newInstance(Object.class).createUnmarshaller();
        // The inline schema requires that every element a hold an int, so each a below is invalid.
        unmarshaller.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(new StringReader(
            "<schema xmlns='http://www.w3.org/2001/XMLSchema'><element name='r'><complexType><sequence>"
            + "<element name='a' type='int' maxOccurs='9'/></sequence></complexType></element></schema>"))));
        // Only error output is captured, so the checks below see only what the handler logs as
        // errors.
        unmarshaller.setEventHandler(new XmlValidationEventHandler(new SystemStreamLog() {
            @Override
            public void error(final CharSequence content) {
                errors.append(content);
            }
        }));
        // A non-null result shows that unmarshalling went on past the violations instead of
        // aborting.
        assertNotNull(unmarshaller.unmarshal(new StreamSource(new StringReader("<r>\n<a>x</a>\n<a>y</a>\n</r>")), Object.class));
        final String log = errors.toString();
        assertTrue(log, log.contains("SEVERITY:  2") && log.contains("MESSAGE:  cvc-"));
        assertTrue(log, log.contains("LINE NUMBER:  2") && log.contains("LINE NUMBER:  3"));
    }

}
