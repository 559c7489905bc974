/*
 * Checks that LayoutMrCryptoScreenTwoBinding, whether made by inflate or by bind on an existing
 * root, holds in each field the very view instance that findViewById finds under the matching id,
 * with a ScrollView as root.
 */
package com.ralvarel.pumawallet.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import com.ralvarel.pumawallet.MainActivity;
import com.ralvarel.pumawallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutMrCryptoScreenTwoBindingTest {

    @Test
    public void fieldsAreTheLayoutsViews() {
        // buildActivity(...).get() returns the activity without running its lifecycle; only its
        // layout inflater is used here.
        Activity activity = Robolectric.buildActivity(MainActivity.class).get();
        LayoutMrCryptoScreenTwoBinding binding = LayoutMrCryptoScreenTwoBinding.inflate(activity.getLayoutInflater());
        View root = binding.getRoot();

        assertTrue(root instanceof ScrollView);
        assertViews(root, binding);
        // Binding the same root again must yield the same view objects, not copies.
        assertViews(root, LayoutMrCryptoScreenTwoBinding.bind(root));
    }

    private static void assertViews(View root, LayoutMrCryptoScreenTwoBinding binding) {
        assertSame(root.findViewById(R.id.action), binding.action);
        assertSame(root.findViewById(R.id.description), binding.description);
        assertSame(root.findViewById(R.id.guideline), binding.guideline);
        assertSame(root.findViewById(R.id.image), binding.image);
        assertSame(root.findViewById(R.id.left_arrow), binding.leftArrow);
        assertSame(root.findViewById(R.id.title), binding.title);
    }
}
