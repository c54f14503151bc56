/*
 * Plain JUnit tests of the custom attachment parser. A prescription entity is wrapped in an
 * attachment and serialized to JSON, then must parse back as a prescription entity with its event,
 * doctor name and pcId intact. JSON with event 9999 must parse to null.
 */
package com.wellebex.multimedia.parser.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.entity.im.PrescriptionMessageEntity;

import org.junit.Test;

public class CustomAttachParserTest {

    @Test
    public void prescriptionAttachmentSurvivesRoundTrip() {
        PrescriptionMessageEntity sent = new PrescriptionMessageEntity();
        sent.setEvent(204);
        sent.setClassType(MessageClassType.CONS.getClassType());
        sent.setDocName("Dr Li");
        sent.setHosId(12L);
        sent.setPcId(3405L);
        // toJson(true) produces the string the parser reads back. hosId and class type are set
        // too, but only the event, docName and pcId are checked.
        String attach = new CustomAttachMent(sent).toJson(true);

        CustomAttachMent back = (CustomAttachMent) new CustomAttachParser().parse(attach);
        assertTrue(back.getCustomMessage() instanceof PrescriptionMessageEntity);
        PrescriptionMessageEntity got = (PrescriptionMessageEntity) back.getCustomMessage();
        assertEquals(204, got.getEvent());
        assertEquals("Dr Li", got.getDocName());
        assertEquals(Long.valueOf(3405L), got.getPcId());
    }

    @Test
    public void unknownEventIsNotParsed() {
        assertNull(new CustomAttachParser().parse("{\"event\":9999,\"classType\":\"x\",\"data\":{}}"));
    }
}
