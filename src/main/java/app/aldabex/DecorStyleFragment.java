/*
 * Builds one decoration option per decoration of the hosting MainActivity, selects the first, and
 * returns a column of three sliders whose values are rescaled and passed to a DecorValueListener.
 * Once the view exists it keeps the store as repository, gets the activity-scoped ApplyStateModel
 * and queues two tasks on the store's executor. applyChange posts a DispatchRunnable of kind 4
 * onto the root view, so onViewCreated must have set rootView first.
 */
package app.aldabex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.window.area.DispatchRunnable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.Decoration;
import com.iconlib.edit.studio.views.SeekbarContainerView;

import java.util.ArrayList;

import customize.ApplyStateModel;
import iconstroke.StrokePreviewSync;
import saving.DecorOptionsSaver;
import slider.SliderListener;

/**
 * Edits the icon decorations: decOption is the selected one of itemPaths, saved through repository.
 * In the icon studio the options are the studio's decorations, the first one selected; its scale and
 * offset sliders go to a DecorValueListener.
 */
public class DecorStyleFragment extends Fragment {
    public IconDecOption decOption;
    public final ArrayList<IconDecOption> itemPaths = new ArrayList<>();
    public DecorOptionsSaver repository;
    public ApplyStateModel viewModel;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        for (Decoration decoration : ((MainActivity) requireActivity()).decorations) {
            IconMarkBean mark = new IconMarkBean();
            mark.tag = "dec";
            IconDecOption option = new IconDecOption(decoration.getName(), mark);
            option.decScale = decoration.getScale();
            option.offsetX = decoration.getOffset().getDx();
            option.offsetY = decoration.getOffset().getDy();
            // index is the option's position in itemPaths, e.g. the third decoration gets 2.
            option.index = itemPaths.size();
            itemPaths.add(option);
        }
        // An empty decorations list makes get(0) throw IndexOutOfBoundsException.
        decOption = itemPaths.get(0);
        DecorValueListener adjust = new DecorValueListener(this, 1);
        // Slider values are divided by 100, so scale 80 gives 0.8; offsets are centred on 50, so
        // 50 gives 0 and 75 gives 0.25.
        SliderListener sliders = (type, value) -> {
            if (type.equals("scale")) {
                adjust.setDecScale(value / 100f);
            } else if (type.equals("horizon_dist")) {
                adjust.setOffsetX((value - 50) / 100f);
            } else {
                // Any type other than the two named ones, here vertical_dist, sets offsetY.
                adjust.setOffsetY((value - 50) / 100f);
            }
        };
        return SeekbarContainerView.column(requireContext(), sliders, "scale", "horizon_dist", "vertical_dist");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        AldaBexStore store = AldaBexStore.getInstance(view.getContext());
        repository = store;
        viewModel = new ViewModelProvider(requireActivity()).get(ApplyStateModel.class);
        // The applied decorations and stroke are copied into their preview rows.
        AldaBexStore.executor.execute(new AldaBexTask(store, 0));
        AldaBexStore.executor.execute(new AldaBexTask(new StrokePreviewSync(store.store), 17));
    }

    /**
     * rootView is null until onViewCreated runs, so calling this earlier throws
     * NullPointerException.
     */
    public static void applyChange(DecorStyleFragment fragment) {
        fragment.rootView.post(new DispatchRunnable(fragment, 4));
    }
}
