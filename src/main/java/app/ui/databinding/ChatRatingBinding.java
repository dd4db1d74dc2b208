/*
 * Holds the views of a chat rating form: a rating bar, a radio group with three options plus a
 * misc choice and its text field, a send button, a skip text, a label, the root layout and an
 * included toolbar binding. Subclasses supply the mapped views through the constructor. The
 * constructor stores them and registers the toolbar binding as a child, so the toolbar's rebinds
 * run through this binding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class ChatRatingBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView skipText;

    public final android.widget.Button sendButton;
    public final android.support.v7.widget.AppCompatEditText miscText;
    public final android.widget.RadioGroup optionsGroup;
    public final android.widget.RatingBar ratingBar;
    public final android.widget.RadioButton miscButton;
    public final android.widget.RadioButton option1Button;
    public final android.widget.RadioButton option2Button;
    public final android.widget.RadioButton option3Button;
    public final android.widget.RelativeLayout rootLayout;
    public final ToolbarBinding toolbarBinding;
    public final android.widget.TextView tellUsLabel;

    /**
     * Arguments are positional. The three option RadioButtons share a type, as do several
     * TextViews, so a subclass that passes them in the wrong order gets no ClassCastException,
     * only views swapped between fields.
     */
    public ChatRatingBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button btnRatingSend, android.support.constraint.ConstraintLayout clChatRatingInnerParent, android.support.v7.widget.AppCompatEditText edtRatingMiscText
        , android.support.constraint.Guideline halfGuideline
        , android.widget.RadioGroup radioGroup, android.widget.RatingBar ratingBarChat, android.widget.RadioButton rbtRatingMisc
        , android.widget.RadioButton rbtRatingOpt1, android.widget.RadioButton rbtRatingOpt2, android.widget.RadioButton rbtRatingOpt3
        , android.widget.RelativeLayout rootLayout, android.widget.ScrollView svChatRatingParentMain
        , app.ui.databinding.ToolbarBinding toolbar, android.widget.TextView txtRatingSkip
        , android.widget.TextView txtRatingTellUsLabel, android.widget.TextView txtRatingText1
        , android.widget.TextView txtRatingText2
    ) {
        // bindingComponent must be a DataBindingComponent or null, or the cast throws.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.sendButton = btnRatingSend;
        this.miscText = edtRatingMiscText;
        this.optionsGroup = radioGroup;
        this.ratingBar = ratingBarChat;
        this.miscButton = rbtRatingMisc;
        this.option1Button = rbtRatingOpt1;
        this.option2Button = rbtRatingOpt2;
        this.option3Button = rbtRatingOpt3;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbar;
        // The included toolbar is registered as a child binding only when it is non-null; a null
        // toolbar is still stored in the field.
        ViewDataBinding includedToolbar = this.toolbarBinding;
        if (includedToolbar != null) {
            setContainedBinding(includedToolbar);
        }
        this.skipText = txtRatingSkip;
        this.tellUsLabel = txtRatingTellUsLabel;
    }
}
