/*
 * Walks every layout id in R.layout by reflection and keeps those the mapper knows. Each one is
 * inflated into a fresh activity and its bindings are run, collecting exceptions rather than
 * stopping at the first. It then checks the mapped count and that no failures remain, so an added
 * or dropped mapping shows up as a count change.
 */
package com.kh.app.khmersongfree;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout that KhmerSongDataBinderMapper maps inflates into its hand-kept binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyMappedLayoutInflatesWithItsBinding() throws Exception {
        KhmerSongDataBinderMapper mapper = new KhmerSongDataBinderMapper();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            // Binding keys take the form layout/<name>_0. A zero id means the mapper has no
            // binding for that layout.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") == 0) continue;
            mapped++;
            // A fresh screen for each layout: the layouts that hold the controller fragment share its id.
            AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(host.getLayoutInflater(), field.getInt(null),
                        new FrameLayout(host), false);
                binding.executePendingBindings();
            } catch (RuntimeException e) {
                // Only runtime exceptions are gathered, each tagged with its layout name, so one
                // run reports every broken layout.
                failures.add(field.getName() + ": " + e);
            }
        }
        // A fixed count catches a layout that is quietly added to or removed from the mapper.
        assertEquals(57, mapped);
        assertEquals(new ArrayList<String>(), failures);
    }
}
