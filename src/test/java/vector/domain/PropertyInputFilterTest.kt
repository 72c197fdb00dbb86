package vector.domain

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class PropertyInputFilterTest {
    @Test fun valueFiltersRejectTextThatIsNotTheirNumber() {
        assertNotNull(PropertyInputFilter.decimal.load("1,5"))
        assertNull(PropertyInputFilter.decimal.load("-1.5"))
        // Spaces around the number are let through (an Int parse alone refuses them).
        assertNull(PropertyInputFilter.integer.load(" 12 "))
        assertNull(PropertyInputFilter.text.load("anything"))
    }
}
