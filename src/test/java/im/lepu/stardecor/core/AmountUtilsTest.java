/*
 * Checks conversions between fen amounts (integer hundredths) and yuan strings. Fen are shown with
 * two decimals and thousands separators; yuan strings are parsed back to fen strings.
 */
package im.lepu.stardecor.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import im.lepu.stardecor.utils.AmountUtils;

public class AmountUtilsTest {

    @Test
    public void fenToYuan() {
        assertEquals("123.45", AmountUtils.changeF2Y(12345));
        assertEquals("12.00", AmountUtils.changeF2Y(1200));
        // The Long overload also groups thousands with commas.
        assertEquals("1,234,567.89", AmountUtils.changeF2Y(Long.valueOf(123456789)));
    }

    @Test
    public void yuanToFen() {
        assertEquals("12345", AmountUtils.changeY2F("123.45"));
        assertEquals("1200", AmountUtils.changeY2F("12"));
        // What TallyAddActivity shows after stripping separators comes back unchanged.
        assertEquals(12345, Long.parseLong(AmountUtils.changeY2F(AmountUtils.changeF2Y(12345))));
    }
}
