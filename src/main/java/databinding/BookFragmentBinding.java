/*
 * Gives typed access to the views of the book_fragment layout. inflate builds the layout with the
 * given inflater and parent, then the private constructor looks up each view once by id and keeps
 * it in a public final field. The inflated view must be a LinearLayout, or the cast in inflate
 * throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.nextguidance.pakistanifoodrecipes.foodeasyrecipesurdu.R;

/** View binding for res/layout/book_fragment.xml. */
public final class BookFragmentBinding {
    private final LinearLayout rootView;
    public final PDFView pdfView;
    public final TextView pageNumberText;
    public final ViewGroup adContainer;
    public final ProgressBar progressBar;
    public final View loadingLayout;
    public final EditText pageInput;
    public final Button goButton;
    public final LinearLayout searchLayout;

    private BookFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so any of these fields can be null
        // without an error here.
        this.pdfView = rootView.findViewById(R.id.pdfView);
        this.pageNumberText = rootView.findViewById(R.id.pageNumberText);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
        this.pageInput = rootView.findViewById(R.id.pageInput);
        this.goButton = rootView.findViewById(R.id.goButton);
        this.searchLayout = rootView.findViewById(R.id.searchLayout);
    }

    public static BookFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent true, LayoutInflater returns the parent rather than the
        // inflated root, so the cast and every lookup then run on the parent.
        return new BookFragmentBinding((LinearLayout) inflater.inflate(R.layout.book_fragment, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
