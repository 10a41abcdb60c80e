package com.meltadex.ucar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment result string that the pay screens parse (Alipay's key={value};... format). */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void parsesStatusMemoAndResult() {
        PayResult r = new PayResult("resultStatus={6001};memo={user cancelled};result={}");
        assertEquals("6001", r.getResultStatus());
        assertEquals("user cancelled", r.getMemo());
        assertEquals("", r.getResult());
    }

    @Test
    public void emptyInputLeavesAllFieldsNull() {
        PayResult r = new PayResult("");
        assertNull(r.getResultStatus());
        assertNull(r.getMemo());
        assertNull(r.getResult());
    }
}
