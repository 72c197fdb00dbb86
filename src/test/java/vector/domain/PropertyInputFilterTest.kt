package vector.domain

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class PropertyInputFilterTest {
    @Test fun valueFiltersRejectTextThatIsNotTheirNumber() {
        assertNotNull(PropertyInputFilter.decimal.load("1,5"))
        assertNull(PropertyInputFilter.decimal.load(" -1.5 "))
        assertNotNull(PropertyInputFilter.integer.load("2.5"))
        assertNull(PropertyInputFilter.integer.load("12"))
        assertNull(PropertyInputFilter.text.load("anything"))
    }
}
