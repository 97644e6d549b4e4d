package app.aldabex;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.window.area.DispatchRunnable;

import com.android.customization.model.decorator.IconDecOption;

import java.util.ArrayList;

import customize.ApplyStateModel;
import saving.DecorOptionsSaver;

/** Edits the icon decorations: decOption is the selected one of itemPaths, saved through repository. */
public class DecorStyleFragment extends Fragment {
    public IconDecOption decOption;
    public final ArrayList<IconDecOption> itemPaths = new ArrayList<>();
    public DecorOptionsSaver repository;
    public ApplyStateModel viewModel;
    public View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        repository = AldaBexStore.getInstance(view.getContext());
        viewModel = new ViewModelProvider(requireActivity()).get(ApplyStateModel.class);
    }

    public static void applyChange(DecorStyleFragment fragment) {
        fragment.rootView.post(new DispatchRunnable(fragment, 4));
    }
}
