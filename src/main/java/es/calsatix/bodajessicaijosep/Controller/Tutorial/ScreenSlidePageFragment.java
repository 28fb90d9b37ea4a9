/*
 * Shows one page of a tutorial. newInstance packs the page index, title, text and an image id into
 * the arguments bundle, and onCreate reads them back into fields. onCreateView inflates the page
 * into the view field and then runs prepareComponents, setTypefaces and setListeners, which all
 * look up widgets in that view. The bTutorial button is visible only on the page whose index is 2,
 * and tapping it opens AnimacionActivity.
 */
package es.calsatix.bodajessicaijosep.Controller.Tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.Controller.AnimacionActivity;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseFragment;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

public class ScreenSlidePageFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Bundle keys shared by newInstance and onCreate; if only one side changes, the lookups return
	 * 0 or null.
	 */
	private static final String INDEX = "index";
    private static final String TEXT = "text";
    private static final String TITLE = "title";
    private static final String IMAGE = "image";
	
	private int index;
    private String text;
    private String title;
    private int image;
    private View view;
	
	public static ScreenSlidePageFragment newInstance(int index, String title, String text, int image) {
		ScreenSlidePageFragment sampleFragment = new ScreenSlidePageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(INDEX, index);
        bundle.putString(TITLE, title);
        bundle.putString(TEXT, text);
        bundle.putInt(IMAGE, image);
		sampleFragment.setArguments(bundle);
		// A retained instance survives configuration changes such as rotation instead of being
		// rebuilt.
		sampleFragment.setRetainInstance(true);
		return sampleFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments the index is -1, so the button stays hidden, and title and text are
		// empty.
		index = getArguments() != null ? getArguments().getInt(INDEX) : -1;
        text = getArguments() != null ? getArguments().getString(TEXT) : "";
        title = getArguments() != null ? getArguments().getString(TITLE) : "";
        image = getArguments() != null ? getArguments().getInt(IMAGE) : -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_screen_slide_page, container, false);

        prepareComponents();
        setTypefaces();
        setListeners();

		return view;
	}

    private void prepareComponents() {
        // Pages 0 and 1 hide the button; only index 2 keeps it, making that the one page that can
        // open AnimacionActivity.
        if (index != 2) {
            Button ok = (Button) view.findViewById(R.id.bTutorial);
            ok.setVisibility(View.GONE);
        }
    }

    private void setTypefaces()
    {
        TextView tvText = (TextView) view.findViewById(R.id.tvTutorialText);
        tvText.setText(text);
        tvText.setTypeface(Tipografias.getTypeface(getActivity(), ""));

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTutorialTitle);
        tvTitle.setText(title);
        tvTitle.setTypeface(Tipografias.getTypeface(getActivity(), "1"));

        Button ok = (Button) view.findViewById(R.id.bTutorial);
        // Clearing the transformation method drops the button's default all-caps styling, so its
        // label shows as written.
        ok.setTransformationMethod(null);
        ok.setTypeface(Tipografias.getTypeface(getActivity(), ""));
    }

    private void setListeners() {
        Button ok = (Button) view.findViewById(R.id.bTutorial);
        // The listener is set even where the button is GONE; a gone view gets no taps.
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bTutorial) {
            Intent intent = new Intent(getActivity(), AnimacionActivity.class);
            startActivity(intent);
        }
    }
}
