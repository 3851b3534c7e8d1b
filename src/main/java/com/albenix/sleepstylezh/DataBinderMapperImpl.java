/*
 * Maps an inflated layout's root view to its binding class for androidx data binding, and maps a
 * root tag back to its layout id. A layout resource id is first turned into a local number 1 to 19
 * through layoutIds; that number picks a switch case in getDataBinder and, less one, an entry in
 * LAYOUT_TAGS for getLayoutId. The view's tag must then equal the expected "layout/<name>_0"
 * string before a binding is built. collectDependencies adds the androidx base-adapters mapper
 * alongside this one.
 */
package com.albenix.sleepstylezh;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.binding.AboutsTermsTitledWebBinding;
import com.albenix.sleepstylezh.binding.AboutsTermsWebBinding;
import com.albenix.sleepstylezh.binding.CalendarBinding;
import com.albenix.sleepstylezh.binding.EmptyRelativeBinding;
import com.albenix.sleepstylezh.binding.FragmentSleepBinding;
import com.albenix.sleepstylezh.binding.LoadingRelativeBinding;
import com.albenix.sleepstylezh.binding.MailListBinding;
import com.albenix.sleepstylezh.binding.MoreDetailBinding;
import com.albenix.sleepstylezh.binding.ProfileBindingImpl;
import com.albenix.sleepstylezh.binding.ProviderOptionsBindingImpl;
import com.albenix.sleepstylezh.binding.SleepChartBinding;
import com.albenix.sleepstylezh.binding.SleepChartMaskBinding;
import com.albenix.sleepstylezh.binding.SleepLayersBindingImpl;
import com.albenix.sleepstylezh.binding.SleepOptionsBinding;
import com.albenix.sleepstylezh.binding.SleepSummaryBinding;
import com.albenix.sleepstylezh.binding.StoryItemBindingImpl;
import com.albenix.sleepstylezh.binding.TermsAndConditionsBinding;
import com.albenix.sleepstylezh.binding.TitledListBinding;
import com.albenix.sleepstylezh.binding.TutorialBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids, values local numbers 1 to 19; the capacity matches the 19
     * entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Local numbers must stay gap-free and in the order of LAYOUT_TAGS, since getLayoutId
        // indexes that array with value minus one; adding a layout means a new entry here, a new
        // switch case and a new tag in the same slot.
        layoutIds.put(R.layout.activity_terms, 1);
        layoutIds.put(R.layout.activity_tutorial, 2);
        layoutIds.put(R.layout.fragment_abouts_privacy_policy, 3);
        layoutIds.put(R.layout.fragment_abouts_terms_and_conditions, 4);
        layoutIds.put(R.layout.fragment_profile, 5);
        layoutIds.put(R.layout.fragment_provider_options, 6);
        layoutIds.put(R.layout.fragment_sleep, 7);
        layoutIds.put(R.layout.fragment_tutorial_1, 8);
        layoutIds.put(R.layout.fragment_tutorial_2, 9);
        layoutIds.put(R.layout.fragment_tutorial_3, 10);
        layoutIds.put(R.layout.fragment_tutorial_4, 11);
        layoutIds.put(R.layout.item_about_app, 12);
        layoutIds.put(R.layout.view_about_app, 13);
        layoutIds.put(R.layout.view_calendar, 14);
        layoutIds.put(R.layout.view_daily_detail, 15);
        layoutIds.put(R.layout.view_legal, 16);
        layoutIds.put(R.layout.view_monthly_detail, 17);
        layoutIds.put(R.layout.view_sleep_drawers, 18);
        layoutIds.put(R.layout.view_weekly_detail, 19);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Built anew on every call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout not in the table skips
        // everything and yields null rather than an exception.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Positive means the layout is in the table; the table never stores 0 or a negative value.
        if(localizedLayoutId > 0) {
            // The tag is checked only for known layouts; a mapped layout whose root view has no
            // tag is a hard error, not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                // RuntimeException rather than IllegalArgumentException: here the tag is missing,
                // not wrong.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one exact tag and otherwise throws IllegalArgumentException
            // quoting the tag received; e.g. R.layout.fragment_sleep maps to 7 and, with tag
            // "layout/fragment_sleep_0", yields FragmentSleepBinding. The class per case does not
            // follow the layout name, e.g. fragment_tutorial_1 gives SleepChartBinding, so check
            // the case itself when changing one.
            switch(localizedLayoutId) {
                case  1:
                {
                    if ("layout/activity_terms_0".equals(tag)) {
                        return new TermsAndConditionsBinding(bindingComponent, view);
                    }
                    // The tag names another layout or variant; the message quotes it so the
                    // mismatched view can be found.
                    throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
                }
                case  2:
                {
                    if ("layout/activity_tutorial_0".equals(tag)) {
                        return new TutorialBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
                }
                case  3:
                {
                    if ("layout/fragment_abouts_privacy_policy_0".equals(tag)) {
                        return new AboutsTermsTitledWebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_abouts_privacy_policy is invalid. Received: " + tag);
                }
                case  4:
                {
                    if ("layout/fragment_abouts_terms_and_conditions_0".equals(tag)) {
                        return new AboutsTermsWebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_abouts_terms_and_conditions is invalid. Received: " + tag);
                }
                case  5:
                {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new ProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  6:
                {
                    if ("layout/fragment_provider_options_0".equals(tag)) {
                        return new ProviderOptionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_provider_options is invalid. Received: " + tag);
                }
                case  7:
                {
                    if ("layout/fragment_sleep_0".equals(tag)) {
                        return new FragmentSleepBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
                }
                case  8:
                {
                    if ("layout/fragment_tutorial_1_0".equals(tag)) {
                        return new SleepChartBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tutorial_1 is invalid. Received: " + tag);
                }
                case  9:
                {
                    if ("layout/fragment_tutorial_2_0".equals(tag)) {
                        return new LoadingRelativeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tutorial_2 is invalid. Received: " + tag);
                }
                case  10:
                {
                    if ("layout/fragment_tutorial_3_0".equals(tag)) {
                        return new EmptyRelativeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tutorial_3 is invalid. Received: " + tag);
                }
                case  11:
                {
                    if ("layout/fragment_tutorial_4_0".equals(tag)) {
                        return new SleepOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tutorial_4 is invalid. Received: " + tag);
                }
                case  12:
                {
                    if ("layout/item_about_app_0".equals(tag)) {
                        return new StoryItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_about_app is invalid. Received: " + tag);
                }
                case  13:
                {
                    if ("layout/view_about_app_0".equals(tag)) {
                        return new MailListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_about_app is invalid. Received: " + tag);
                }
                case  14:
                {
                    if ("layout/view_calendar_0".equals(tag)) {
                        return new CalendarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
                }
                case  15:
                {
                    if ("layout/view_daily_detail_0".equals(tag)) {
                        return new SleepChartMaskBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_daily_detail is invalid. Received: " + tag);
                }
                case  16:
                {
                    if ("layout/view_legal_0".equals(tag)) {
                        return new TitledListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_legal is invalid. Received: " + tag);
                }
                case  17:
                {
                    if ("layout/view_monthly_detail_0".equals(tag)) {
                        return new MoreDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_monthly_detail is invalid. Received: " + tag);
                }
                case  18:
                {
                    if ("layout/view_sleep_drawers_0".equals(tag)) {
                        return new SleepLayersBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sleep_drawers is invalid. Received: " + tag);
                }
                case  19:
                {
                    if ("layout/view_weekly_detail_0".equals(tag)) {
                        return new SleepSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_weekly_detail is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId; every known case either returns
        // or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked, and only for a mapped layout.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse of the table above, for DataBindingUtil.bind(View): a root tag "layout/<name>_0" gives its
        // layout id, any other tag 0.
        if (tag == null) {
            // A null tag cannot match any entry, so 0 is returned without scanning.
            return 0;
        }
        // Linear scan over at most 19 entries in key order; the position from valueAt minus one
        // must line up with LAYOUT_TAGS. E.g. tag "layout/view_calendar_0": the entry for
        // R.layout.view_calendar holds 14, LAYOUT_TAGS[13] is that tag, so R.layout.view_calendar
        // is returned.
        for (int i = 0; i < layoutIds.size(); i++) {
            int layoutId = layoutIds.keyAt(i);
            if (tag.equals(LAYOUT_TAGS[layoutIds.valueAt(i) - 1])) {
                return layoutId;
            }
        }
        // No tag matched, including a known layout name with a suffix other than _0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR class is kept; the bindings use the variable ids as plain numbers.
        return null;
    }

    /**
     * Slot i is the tag for local number i+1, spelled exactly as in the switch cases; declared
     * after the static block but still set during class initialisation, before any instance method
     * can run.
     */
    private static final String[] LAYOUT_TAGS = {"layout/activity_terms_0", "layout/activity_tutorial_0",
            "layout/fragment_abouts_privacy_policy_0", "layout/fragment_abouts_terms_and_conditions_0",
            "layout/fragment_profile_0", "layout/fragment_provider_options_0", "layout/fragment_sleep_0",
            "layout/fragment_tutorial_1_0", "layout/fragment_tutorial_2_0", "layout/fragment_tutorial_3_0",
            "layout/fragment_tutorial_4_0", "layout/item_about_app_0", "layout/view_about_app_0",
            "layout/view_calendar_0", "layout/view_daily_detail_0", "layout/view_legal_0",
            "layout/view_monthly_detail_0", "layout/view_sleep_drawers_0", "layout/view_weekly_detail_0"};
}
