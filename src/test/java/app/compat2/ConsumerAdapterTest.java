/*
 * Plain JUnit tests of ConsumerAdapter in two cases. Case 0 adds integers to an IntSet, and case 1
 * turns a store NodeBean into an IconDecOption on an AldaBexLoader.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.aldabex.AldaBexLoader;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.welrovan.os14.launcher.util.IntSet;

import org.junit.Test;

import java.util.Arrays;

public class ConsumerAdapterTest {
    @Test
    public void intsGoIntoTheSetThroughBothComposedConsumers() {
        IntSet first = new IntSet();
        IntSet second = new IntSet();
        // andThen feeds each of 3, 1, 3 to the first set and then to the second; the repeated 3
        // passes through both.
        Arrays.asList(3, 1, 3).forEach(new ConsumerAdapter(first, 0).andThen(new ConsumerAdapter(second, 0)));
        assertTrue(first.contains(1) && first.contains(3) && second.contains(3));
        assertFalse(first.contains(2));
    }

    @Test
    public void storeNodeBecomesAPrimeDecorationOption() {
        AldaBexLoader loader = new AldaBexLoader();
        IconMarkBean mark = new IconMarkBean();
        new ConsumerAdapter(loader, 1).accept(new NodeBean("Crown", "https://store.invalid/crown.png", mark));
        // The converted option is expected as the loader's first entry.
        IconDecOption option = loader.options.get(0);
        assertEquals("Crown", option.name);
        assertEquals("https://store.invalid/crown.png", option.mark.previewUrl);
        assertTrue(option.primeTag);
    }
}
