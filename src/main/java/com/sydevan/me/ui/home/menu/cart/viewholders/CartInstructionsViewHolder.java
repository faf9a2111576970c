/*
 * Drives the cart's special-instructions row in a RecyclerView. Typed text becomes instruction
 * chips, suggested chips are offered while there is room, and the row switches between an editing
 * layout and two collapsed layouts. bindInstructions stores the model, sets the length limit and
 * visibility, then calls renderUserInstructions and renderPrefetchedInstructions. The field's
 * listeners turn Done, a comma, a double backspace or a chip tap into adapter calls or events on
 * the cart view model. The counter, the input filter and which suggestions fit are all computed
 * from the shared fields maxLength, prefetchedCharCount and backspacePending.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CartAdapter;
import app.core.common.support.internal.misc.CartInstructionsHelper;
import app.core.common.support.internal.misc.CartPageViewModel;
import app.core.common.support.internal.misc.CommonUtils;
import app.core.common.support.internal.misc.EventLiveData;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.AddInstructionClickListener;
import app.core.common.support.internal.misc.EditInstructionsClickListener;
import app.core.common.support.internal.misc.UserInstructionClickListener;

/**
 * One holder can be rebound to new data, and backspacePending and instructionModel are reset only
 * in bindInstructions, so that method must run on every bind.
 */
public class CartInstructionsViewHolder extends RecyclerView.ViewHolder {
    /**
     * The interface declares nothing. The handlers here reach the adapter by casting this to
     * CartAdapter, and reach CartFragment through the adapter's listener field, so a listener of
     * any other type fails with ClassCastException when those handlers run.
     */
    public final CartInstructionsViewHolder.Listener listener;

    @BindView(R.id.tv_add_instructions)
    public AppCompatTextView tvAddInstructions;
    @BindView(R.id.iv_add_instruction)
    public AppCompatImageView ivAddInstruction;
    @BindView(R.id.chip_container)
    public ChipGroup chipContainer;
    @BindView(R.id.v_dotted)
    public View vDotted;
    @BindView(R.id.tv_follow_instructions)
    public AppCompatTextView tvFollowInstructions;
    @BindView(R.id.prefetched_chip_container)
    public ChipGroup prefetchedChipContainer;
    @BindView(R.id.v_divider) public View vDivider;
    @BindView(R.id.nb_instructions_done)
    public NeumorphButton tvInstructionsDone;
    @BindView(R.id.cb_save_instructions)
    public AppCompatCheckBox cbSaveInstructions;
    @BindView(R.id.et_instruction)
    public AppCompatEditText etInstruction;
    @BindView(R.id.cl_instruction_container)
    public ConstraintLayout clInstructionConatiner;
    @BindView(R.id.tv_edit_instructions)
    public AppCompatTextView tvEditInstructions;
    @BindView(R.id.tv_counter)
    public AppCompatTextView tvCounter;
    /**
     * Limit on the combined length of all user chips plus the typed text. bindInstructions sets it
     * to 80 in both language branches.
     */
    public int maxLength = 80;
    @BindView(R.id.it_instruction) public LinearLayout itInstruction;
    @BindView(R.id.instructionNewGroup)
    public Group instructionNew;
    /**
     * Set by the first backspace on a row that has chips. It is cleared by a second backspace on
     * an empty field, or by bindInstructions. If the field still holds text while this is pending,
     * it stays set.
     */
    public boolean backspacePending = false;
    /**
     * Despite its name, renderUserInstructions sets this to the summed length of the user-added
     * chips. Tapping a suggestion chip lowers it by that chip's length.
     */
    public int prefetchedCharCount = 0;

    /**
     * The last model bound, or null before the first bind. The text watcher uses its prefetched
     * list to redraw suggestions as the typed length changes.
     */
    public AddInstructionModel instructionModel = null;

    public CartInstructionsViewHolder(final View itemView, final CartInstructionsViewHolder.Listener listener) {
        super(itemView);
        this.listener = listener;
        // Binding must come before any listener is attached, because the view fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        tvAddInstructions.setOnClickListener(new AddInstructionClickListener(this, listener));
        tvEditInstructions.setOnClickListener(new EditInstructionsClickListener(this, listener));
        etInstruction.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The text is accepted only if it is non-empty and strictly shorter than
                // maxLength. The field is cleared for any Done action, even when nothing is added.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (!StringUtils.isNullOrEmpty(etInstruction.getText()) && etInstruction.getText().length() < maxLength) {
                            ((CartAdapter) listener).addInstruction(etInstruction.getText().toString());
                        }
                    etInstruction.setText(null);
                }
                // Returning true marks every editor action as handled, not only Done, so
                // TextView's default handling of the action is skipped.
                return true;
            }
        });
        etInstruction.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    // Only key-down events for backspace reach this branch. The key-up of the same
                    // press is ignored, so one press counts once.
                    if (i == KeyEvent.KEYCODE_DEL) {
                        final int childCount = chipContainer.getChildCount();
                        // renderUserInstructions always adds the input container as the last
                        // child, so more than one child means at least one instruction chip
                        // exists.
                        if (childCount > 1) {
                            // The first backspace only marks the last chip by setting its
                            // typeface, without deleting it. Only the next backspace on an empty
                            // field removes it.
                            if (!backspacePending) {
                                backspacePending = true;
                                Typeface tf = ThemeColors.instance.get(App.appContext).getFont(R.font.nunito_semibold);
                                // the last instruction chip sits just before the input field
                                View child = chipContainer.getChildAt(childCount - 2);
                                if (child instanceof TextView) {
                                    TextView x = (TextView) child;
                                    x.setTypeface(tf);
                                }
                            } else if (StringUtils.isNullOrEmpty(etInstruction.getText())) {
                                // A second backspace on the empty field removes the last instruction.
                                backspacePending = false;
                                // The view model is reached through the adapter and then the
                                // fragment, because the holder has no direct reference to it.
                                CartPageViewModel viewModel = ((CartFragment) ((CartAdapter) listener).listener).cartViewModel;
                                AddInstructionModel currentModel = viewModel.instructionState;
                                if (currentModel != null && currentModel.getUserAddedInstructions() != null
                                        && viewModel.instructionState.getUserAddedInstructions().size() > 0) {
                                    EventLiveData liveData = viewModel.addInstructionEvent;
                                    CartInstructionsHelper repository = viewModel.repository;
                                    AddInstructionModel model = viewModel.instructionState;
                                    List<Instructions> userAddedInstructions = model.getUserAddedInstructions();
                                    // The last entry is removed in place from the state's own
                                    // list, so the view model's list is already changed before the
                                    // event is posted.
                                    userAddedInstructions.remove(userAddedInstructions.size() - 1);
                                    // The stored suggestions are reread from preferences and
                                    // adjusted against the remaining user list, then packed into a
                                    // new model that copies every other flag and text from the
                                    // current state.
                                    List<Instructions> prefetched = repository.dataSource.preferences.getPreFetchedInstructions();
                                    repository.removeCommonInstructions(prefetched, userAddedInstructions);
                                    AddInstructionModel updatedModel = new AddInstructionModel(prefetched, userAddedInstructions,
                                            model.isInitialView(), model.isSaveForFuture(),
                                            model.getInstructionPlaceholder(), model.getInstructionNote());
                                    // The holder does not redraw itself here. The new model is
                                    // only posted on addInstructionEvent, whose observers are
                                    // expected to bind it again.
                                    liveData.setValue(new Event<>(updatedModel));
                                }
                            }
                        }
                    }
                }
                // Returning false lets the EditText still handle the key, so a backspace inside
                // non-empty text deletes a character as usual.
                return false;

            }
        });
        etInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CartAdapter) listener).scrollToInstructions();
            }
        });

        etInstruction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The update is posted so it runs after the current edit has been applied.
                tvCounter.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counter shows the typed length plus the chip total. For example, 5
                        // typed characters with 20 characters of chips and maxLength 80 gives
                        // "25/80".
                        tvCounter.setText(charSequence.toString().length() + prefetchedCharCount + "/" + maxLength);
                        // The remaining room changes with every keystroke, so the suggestions are
                        // redrawn to show or hide those that no longer fit.
                        if (instructionModel != null)
                            renderPrefetchedInstructions(instructionModel.getPreFetchedInstructions());
                    }
                });

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A comma ends an instruction. Typing "no onions," adds "no onions". A lone ","
                // has length 1, so it is only cleared.
                if (!StringUtils.isNullOrEmpty(editable) && editable.toString().contains(",")) {
                    if (editable.length() > 1) {
                        ((CartAdapter) listener).addInstruction(etInstruction.getText().toString().replace(",", ""));
                    }
                    // Clearing the field fires this watcher again with empty text, which the
                    // isNullOrEmpty check stops, so there is no loop.
                    etInstruction.setText(null);
                }

            }
        });
        tvInstructionsDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text is not added. This path checks for non-blank text but
                // applies no maxLength comparison.
                if (!StringUtils.isNullOrEmpty(etInstruction.getText()) && etInstruction.getText().toString().trim().length() > 0) {
                    ((CartAdapter) listener).addInstruction(etInstruction.getText().toString());
                    etInstruction.setText(null);

                }
                // The holder's adapter position indexes a copy of the adapter's current list. The
                // item there is read as an AddInstructionModel to choose the fragment callback.
                int adapterPosition = getAdapterPosition();
                CartAdapter adapter = (CartAdapter) listener;
                ArrayList list = new ArrayList<>(adapter.getCurrentList());
                if (list.size() > 0) {
                    // In the collapsed initial view the button confirms the cart with
                    // "ClickChange". In the editing view it closes instruction editing through
                    // onInstructionsDone.
                    if (((AddInstructionModel) list.get(adapterPosition)).isInitialView()) {
                        ((CartFragment) adapter.listener).onCartConfirmed("ClickChange");
                    } else {
                        ((CartFragment) adapter.listener).onInstructionsDone();
                    }
                }
            }
        });

        cbSaveInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox state is written both to the in-memory instruction state and to
                // shared preferences under "INSTRUCTION_FOR_FUTURE", so the choice outlives this
                // screen.
                boolean checked = cbSaveInstructions.isChecked();
                CartPageViewModel viewModel = ((CartFragment) ((CartAdapter) listener).listener).cartViewModel;
                viewModel.instructionState.setSaveForFuture(checked);
                CommonUtils.putBoolean(viewModel.repository.dataSource.preferences.sharedPreferences,
                        "INSTRUCTION_FOR_FUTURE", checked);
            }
        });

    }

    /**
     * Rebuilds the user chip row from the list and recomputes prefetchedCharCount. When the list
     * is non-empty, it also narrows the field's length filter so chips plus typing stay within
     * maxLength. With an empty or null list, it only re-adds the input container and leaves the
     * filter as it was.
     */
    public final void renderUserInstructions(List<Instructions> userAddedInstructions, boolean isInitialView) {
        ThemeColors.ColorBuilder colorBuilder = ThemeColors.instance;
        // Removing all views also detaches the input container that an earlier call added, so it
        // can be appended again at the end.
        chipContainer.removeAllViews();
        prefetchedCharCount = 0;
        if (userAddedInstructions != null && userAddedInstructions.size() > 0) {
            for (int i = 0; i < userAddedInstructions.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(chipContainer.getContext());
                TextView textView = (TextView) layoutInflater.inflate(R.layout.layput_user_instructions, chipContainer, false);
                // The view id is the chip's index in userAddedInstructions.
                textView.setId(i);
                // The delete icon is shown only in the editing view. Collapsed chips are plain
                // text.
                if (!isInitialView) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            colorBuilder.get(App.appContext).getDrawable(R.drawable.ic_delete_chip), null);
                } else {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null, null);
                }

                textView.setText(userAddedInstructions.get(i).getInstructionText());
                textView.setTypeface(colorBuilder.get(App.appContext).getFont(R.font.nunito_semibold));
                prefetchedCharCount += userAddedInstructions.get(i).getInstructionText().length();
                chipContainer.addView(textView);
                textView.setOnClickListener(new UserInstructionClickListener(this, isInitialView, userAddedInstructions));
                // This runs inside the loop, so the Done button is enabled only when there is at
                // least one chip.
                tvInstructionsDone.setEnabled(true);
            }
            // For example, with maxLength 80 and chips "no ice" (6) and "extra sauce" (11), the
            // sum is 17, so the field accepts at most 63 more characters.
            etInstruction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength - prefetchedCharCount)});
        }
        // The input is always the last child, which the backspace handler relies on when it uses
        // childCount - 2.
        chipContainer.addView(itInstruction);

    }

    /**
     * Sets up the whole row for a model and ignores a null one. It has three layouts: editing when
     * not in the initial view; collapsed with chips when in the initial view with user
     * instructions; and a single 52dp add row when in the initial view without them.
     */
    public void bindInstructions(AddInstructionModel addInstructionModel) {
        ThemeColors.ColorBuilder colorBuilder = ThemeColors.instance;
        if (addInstructionModel != null) {
            instructionModel = addInstructionModel;
            // Clearing the flag keeps a pending backspace from a previous binding from deleting a
            // chip in this one.
            backspacePending = false;
            String languageCode = AppComponent.getInstance().preferences.getLanguageCode();
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            boolean isEnglish = languageCode.equalsIgnoreCase("En");
            if (isEnglish) {
                maxLength = 80;
            } else {
                maxLength = 80;
            }
            // The filter is reset to the full limit first. renderUserInstructions then narrows it
            // to whatever room the chips leave.
            etInstruction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            ViewGroup.LayoutParams layoutParams = clInstructionConatiner.getLayoutParams();

            // Editing layout: every control is visible, the field is cleared and focused, and both
            // chip rows are drawn.
            if (!addInstructionModel.isInitialView()) {
                ivAddInstruction.setVisibility(View.VISIBLE);
                chipContainer.setVisibility(View.VISIBLE);
                prefetchedChipContainer.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
                vDotted.setVisibility(View.VISIBLE);
                tvInstructionsDone.setVisibility(View.VISIBLE);
                cbSaveInstructions.setVisibility(View.VISIBLE);
                tvFollowInstructions.setVisibility(View.VISIBLE);
                instructionNew.setVisibility(View.VISIBLE);
                tvInstructionsDone.setEnabled(true);
                tvInstructionsDone.setText(colorBuilder.get(App.appContext).getString(R.string.done));
                etInstruction.setText(null);
                etInstruction.setVisibility(View.VISIBLE);
                tvCounter.setVisibility(View.VISIBLE);
                tvAddInstructions.setVisibility(View.VISIBLE);
                tvAddInstructions.setText(addInstructionModel.getInstructionPlaceholder());
                // User chips must be drawn first, because renderPrefetchedInstructions decides
                // which suggestions fit using the prefetchedCharCount that this call computes.
                renderUserInstructions(addInstructionModel.getUserAddedInstructions(), addInstructionModel.isInitialView());
                renderPrefetchedInstructions(addInstructionModel.getPreFetchedInstructions());
                cbSaveInstructions.setEnabled(true);
                etInstruction.requestFocus();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Collapsed layout with instructions: the chips are shown without delete icons,
                // the edit link is shown, and the input, counter, suggestions and Done button are
                // hidden.
                if (addInstructionModel.getUserAddedInstructions() != null &&
                        addInstructionModel.getUserAddedInstructions().size() != 0) {
                    tvAddInstructions.setVisibility(View.VISIBLE);
                    prefetchedChipContainer.setVisibility(View.GONE);

                    vDotted.setVisibility(View.GONE);
                    tvFollowInstructions.setVisibility(View.GONE);
                    instructionNew.setVisibility(View.GONE);
                    etInstruction.setVisibility(View.GONE);
                    ivAddInstruction.setVisibility(View.VISIBLE);
                    chipContainer.setVisibility(View.VISIBLE);
                    vDivider.setVisibility(View.GONE);
                    tvInstructionsDone.setVisibility(View.GONE);
                    cbSaveInstructions.setVisibility(View.GONE);

                    tvInstructionsDone.setText(colorBuilder.get(App.appContext).getString(R.string.change));
                    tvAddInstructions.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tvEditInstructions.setVisibility(View.VISIBLE);
                    // This checked state is overwritten below by the model's saveForFuture value.
                    cbSaveInstructions.setChecked(true);
                    tvCounter.setVisibility(View.GONE);
                    cbSaveInstructions.setEnabled(false);
                    renderUserInstructions(addInstructionModel.getUserAddedInstructions(), addInstructionModel.isInitialView());
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                } else {
                    // Collapsed layout with no instructions: only the add row with its icon
                    // remains, and the container is fixed at 52dp.
                    tvAddInstructions.setVisibility(View.VISIBLE);
                    tvAddInstructions.setText(addInstructionModel.getInstructionPlaceholder());
                    tvAddInstructions.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_instructions, 0, 0, 0);
                    cbSaveInstructions.setEnabled(false);
                    ivAddInstruction.setVisibility(View.GONE);
                    chipContainer.setVisibility(View.GONE);
                    prefetchedChipContainer.setVisibility(View.GONE);
                    vDivider.setVisibility(View.GONE);
                    vDotted.setVisibility(View.GONE);
                    tvInstructionsDone.setVisibility(View.GONE);
                    cbSaveInstructions.setVisibility(View.GONE);
                    tvCounter.setVisibility(View.GONE);
                    layoutParams.height = AppSettingsNavigator.dpToPx(52, App.appContext);
                }

            }
            if (addInstructionModel.getUserAddedInstructions() != null && addInstructionModel.getUserAddedInstructions().size() > 0) {
                // A blank hint is used once chips exist, and the prompt text appears only when
                // there are none.
                etInstruction.setHint(" ");
            } else {
                etInstruction.setHint(colorBuilder.get(App.appContext).getString(R.string.enter_instruction_here));
            }
            tvFollowInstructions.setText(addInstructionModel.getInstructionNote());
            // The height was changed on the existing params object. Setting the params again makes
            // the container lay out with the new height.
            clInstructionConatiner.setLayoutParams(layoutParams);

            cbSaveInstructions.setChecked(addInstructionModel.isSaveForFuture());
            // The placeholder is set again for every branch, so this text is what the add row
            // finally shows.
            tvAddInstructions.setText(addInstructionModel.getInstructionPlaceholder());
        }

    }

    /**
     * Redraws the suggestion chips. It keeps only those whose text fits in the space still left,
     * which is maxLength minus the typed length and prefetchedCharCount.
     */
    public final void renderPrefetchedInstructions(List<Instructions> preFetchedInstructions) {
        prefetchedChipContainer.removeAllViews();
        if (prefetchedChipContainer != null && preFetchedInstructions.size() > 0) {
            for (int i = 0; i < preFetchedInstructions.size(); i++) {

                // For example, with maxLength 80, chips totalling 17 and 50 typed characters, 13
                // characters are left. A 10-character suggestion is shown, and a 26-character one
                // is hidden.
                if (preFetchedInstructions.get(i).getInstructionText().length() <=
                        (maxLength - (etInstruction.getText().toString().length() + prefetchedCharCount))) {
                    LayoutInflater layoutInflater = LayoutInflater.from(prefetchedChipContainer.getContext());
                    Chip chip = (Chip) layoutInflater.inflate(R.layout.layout_pre_fetched_chip, prefetchedChipContainer, false);
                    // The chip id is its index in preFetchedInstructions. The click handler uses
                    // it to find the tapped entry, so ids must match list positions.
                    chip.setId(i);
                    chip.setText(preFetchedInstructions.get(i).getInstructionText());
                    chip.setTypeface(ThemeColors.instance.get(App.appContext).getFont(R.font.nunito_semibold));
                    prefetchedChipContainer.addView(chip);
                    chip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap removes the chip from the row, lowers prefetchedCharCount by
                            // its length, and posts the model returned by
                            // repository.addInstruction for observers to bind.
                            if (preFetchedInstructions.get(view.getId()).getInstructionText().length() < maxLength) {
                                prefetchedCharCount -= chip.getText().length();
                                prefetchedChipContainer.removeView(view);
                                Instructions instructions = preFetchedInstructions.get(view.getId());
                                CartPageViewModel viewModel = ((CartFragment) ((CartAdapter) listener).listener).cartViewModel;
                                viewModel.addInstructionEvent.setValue(new Event<>(
                                        viewModel.repository.addInstruction(instructions, viewModel.instructionState)));
                            }

                        }
                    });

                }
            }
        }
    }

    /**
     * Marker type with no methods. The code here reaches the adapter by casting instances of it to
     * CartAdapter.
     */
    public interface Listener {
    }

}
