/*
 * Concrete binding for a video list item that maps fifteen views and fills them from a
 * VideoItemViewModel. Each of the view model's ten ObservableFields is watched in its own
 * registration slot, 0 to 9. In dirtyFlags, bits 1 through 512 mark those fields, 1024 a new view
 * model and 2048 a full refresh. setViewModel, invalidateAll and the onXChanged callbacks set
 * bits, and executeBindings consumes them. Each field is re-read and reapplied only when its own
 * bit or a view-model bit is set, so a single field change updates a single view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.violetele.zdvod.R;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import app.base.binding.adapter.view.BindingAdapters;
import com.garlabex.binding.command.BindingCommand;
import app.search.ui.VideoItemViewModel;

public class VideoItemBinding extends BaseVideoItemBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // rl_top has no binding tag, so it gets slot 14, the last of the fifteen that mapBindings
        // fills; the constructor hands it to the base class as a RelativeLayout.
        viewIdMap.put(R.id.rl_top, 14);
    }

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView typeView;
    /**
     * Bits 1 to 512 are the ten observable fields in slot order, 1024 is a new view model and 2048
     * a full refresh; -1 holds only until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the view array: tagged views occupy slots 0 to 13 and rl_top slot 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    public VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable-field slots used by updateRegistration and by
        // onFieldChange; the mapped views in these slots go to base-class fields.
        super(bindingComponent, root, 10, (ImageView) bindings[2], (RelativeLayout) bindings[14],
                (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[6],
                (TextView) bindings[7]);
        // Clears the binding tags on every mapped view now that the views are resolved, then
        // stores this binding on the root view.
        this.coverView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.durationView = (TextView) bindings[12];
        this.durationView.setTag(null);
        this.titleView = (TextView) bindings[13];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.typeView = (TextView) bindings[4];
        this.typeView.setTag(null);
        this.spannableTitleView.setTag(null);
        this.picView.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        this.selectedView.setTag(null);
        this.countView.setTag(null);
        this.summaryView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(@Nullable VideoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 1024 lies inside every mask in executeBindings, so a new view model re-reads every
            // field and re-registers every listener.
            this.dirtyFlags |= 1024L;
        }

        // 10 is the id that setVariable accepts; the notification and the rebind follow the flag
        // update so the pending pass includes it.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock; anything set after this point waits
            // for the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VideoItemViewModel viewModel = this.viewModel;
        BindingCommand titleClick = null;
        Drawable iconDrawable = null;
        BindingCommand itemClick = null;
        BindingCommand durationClick = null;
        String pic = null;
        int iconVisibility = 0;
        boolean typeVisible = false;
        String cover = null;
        String count = null;
        String duration = null;
        SpannableString title = null;
        String summary = null;
        SpannableString subtitle = null;
        Boolean selected = null;
        String type = null;
        SpannableString label = null;
        String name = null;

        // 4095 covers all twelve dirty bits; if none is set, no value is read.
        if ((dirtyFlags & 4095L) != 0L) {
            // 3072 is the view-model and full-refresh bits; only then are the plain,
            // non-observable view model members and the entity read.
            if ((dirtyFlags & 3072L) != 0L) {
                ZdzVideosEntity entity = null;
                if (viewModel != null) {
                    titleClick = viewModel.titleClickCommand;
                    iconDrawable = viewModel.iconDrawable;
                    itemClick = viewModel.itemClickCommand;
                    durationClick = viewModel.durationClickCommand;
                    entity = viewModel.entity;
                }

                // A null view model or entity leaves both values at 0, which hides the icon and
                // shows the type view.
                int iconType = 0;
                int typePid = 0;
                if (entity != null) {
                    pic = entity.getPic();
                    iconType = entity.getIcon_type();
                    typePid = entity.getType_pid();
                }

                // the icon is hidden when the entity has no icon type
                boolean noIcon = iconType == 0;
                // For example, a type_pid of 1 gives false and hides typeView, while any other
                // value, including the default 0, shows it.
                typeVisible = typePid != 1;
                if ((dirtyFlags & 3072L) != 0L) {
                    dirtyFlags |= noIcon ? 8192L : 4096L;
                }

                // 8 and 0 are View.GONE and View.VISIBLE: an icon_type of 0 gives GONE, and any
                // other value, such as 3, gives VISIBLE.
                iconVisibility = noIcon ? 8 : 0;
            }

            // 3073 is bit 1 plus the view-model bits, so the cover field is re-read when it
            // changes or when the view model is replaced.
            if ((dirtyFlags & 3073L) != 0L) {
                ObservableField<String> coverField = null;
                if (viewModel != null) {
                    coverField = viewModel.cover;
                }

                // Makes this binding the listener of the current cover field in slot 0, replacing
                // any earlier field's registration; null clears the slot, and later changes arrive
                // as onFieldChange with slot 0.
                this.updateRegistration(0, coverField);
                if (coverField != null) {
                    cover = coverField.get();
                }
            }

            // 3074 is 2 plus 3072, for the count field. For example, after only onCountChanged,
            // dirtyFlags is 2, so 2 & 4095 enters the outer block and 2 & 3072 skips the
            // view-model reads. Only this block and the countView update below then run.
            if ((dirtyFlags & 3074L) != 0L) {
                ObservableField<String> countField = null;
                if (viewModel != null) {
                    countField = viewModel.count;
                }

                this.updateRegistration(1, countField);
                if (countField != null) {
                    count = countField.get();
                }
            }

            // The remaining fields follow the same pattern with their own bits: duration 4 (3076),
            // title 8 (3080), summary 16 (3088), subtitle 32 (3104), selected 64 (3136), type 128
            // (3200), label 256 (3328) and name 512 (3584), in slots 2 through 9.
            if ((dirtyFlags & 3076L) != 0L) {
                ObservableField<String> durationField = null;
                if (viewModel != null) {
                    durationField = viewModel.duration;
                }

                this.updateRegistration(2, durationField);
                if (durationField != null) {
                    duration = durationField.get();
                }
            }

            if ((dirtyFlags & 3080L) != 0L) {
                ObservableField<SpannableString> titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.title;
                }

                this.updateRegistration(3, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }

            if ((dirtyFlags & 3088L) != 0L) {
                ObservableField<String> summaryField = null;
                if (viewModel != null) {
                    summaryField = viewModel.summary;
                }

                this.updateRegistration(4, summaryField);
                if (summaryField != null) {
                    summary = summaryField.get();
                }
            }

            if ((dirtyFlags & 3104L) != 0L) {
                ObservableField<SpannableString> subtitleField = null;
                if (viewModel != null) {
                    subtitleField = viewModel.subtitle;
                }

                this.updateRegistration(5, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }

            if ((dirtyFlags & 3136L) != 0L) {
                ObservableField<Boolean> selectedField = null;
                if (viewModel != null) {
                    selectedField = viewModel.selected;
                }

                // selected stays null when the field holds no value or the view model is null, and
                // that null Boolean is passed on to bindSelected.
                this.updateRegistration(6, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                }
            }

            if ((dirtyFlags & 3200L) != 0L) {
                ObservableField<String> typeField = null;
                if (viewModel != null) {
                    typeField = viewModel.type;
                }

                this.updateRegistration(7, typeField);
                if (typeField != null) {
                    type = typeField.get();
                }
            }

            if ((dirtyFlags & 3328L) != 0L) {
                ObservableField<SpannableString> labelField = null;
                if (viewModel != null) {
                    labelField = viewModel.label;
                }

                this.updateRegistration(8, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
            }

            if ((dirtyFlags & 3584L) != 0L) {
                ObservableField<String> nameField = null;
                if (viewModel != null) {
                    nameField = viewModel.name;
                }

                this.updateRegistration(9, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
            }
        }

        // Commands, the image, the icon and visibility depend only on plain view model members, so
        // they are reapplied only for a new view model or a full refresh. A null view model passes
        // null commands, a GONE icon and a visible typeView.
        if ((dirtyFlags & 3072L) != 0L) {
            BindingAdapters.loadImage(coverView, pic, R.drawable.icon_default_varical);
            // infoLayout and selectedView both receive the same item click command.
            BindingAdapters.bindCommand(infoLayout, itemClick, false, null);
            BindingAdapters.bindCommand(durationView, durationClick, false, null);
            BindingAdapters.bindCommand(titleView, titleClick, false, null);
            ImageViewBindingAdapter.setImageDrawable(iconView, iconDrawable);
            iconView.setVisibility(iconVisibility);
            BindingAdapters.bindVisible(typeView, typeVisible);
            BindingAdapters.bindCommand(selectedView, itemClick, false, null);
        }

        if ((dirtyFlags & 3076L) != 0L) {
            TextViewBindingAdapter.setText(durationView, duration);
        }

        // The type field's text goes into titleView, and the name field's text below goes into
        // typeView.
        if ((dirtyFlags & 3200L) != 0L) {
            TextViewBindingAdapter.setText(titleView, type);
        }

        if ((dirtyFlags & 3136L) != 0L) {
            // titleView also takes its selected state from the selected field.
            BindingAdapters.bindSelected(titleView, selected);
        }

        if ((dirtyFlags & 3584L) != 0L) {
            TextViewBindingAdapter.setText(typeView, name);
        }

        if ((dirtyFlags & 3080L) != 0L) {
            TextViewBindingAdapter.setText(spannableTitleView, title);
        }

        if ((dirtyFlags & 3073L) != 0L) {
            // The cover field is shown as text on picView; the entity's pic string went to
            // coverView above.
            TextViewBindingAdapter.setText(picView, cover);
        }

        if ((dirtyFlags & 3104L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }

        if ((dirtyFlags & 3328L) != 0L) {
            TextViewBindingAdapter.setText(labelView, label);
        }

        if ((dirtyFlags & 3074L) != 0L) {
            TextViewBindingAdapter.setText(countView, count);
        }

        if ((dirtyFlags & 3088L) != 0L) {
            TextViewBindingAdapter.setText(summaryView, summary);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending field bits are dropped; 2048 lies in every mask,
            // so the next pass still rebinds everything.
            this.dirtyFlags = 2048L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change in registration slot 0 to 9 to the handler for the field registered
        // there in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onCoverChanged((ObservableField) object, fieldId);
            case 1:
                return this.onCountChanged((ObservableField) object, fieldId);
            case 2:
                return this.onDurationChanged((ObservableField) object, fieldId);
            case 3:
                return this.onTitleChanged((ObservableField) object, fieldId);
            case 4:
                return this.onSummaryChanged((ObservableField) object, fieldId);
            case 5:
                return this.onSubtitleChanged((ObservableField) object, fieldId);
            case 6:
                return this.onSelectedChanged((ObservableField) object, fieldId);
            case 7:
                return this.onTypeChanged((ObservableField) object, fieldId);
            case 8:
                return this.onLabelChanged((ObservableField) object, fieldId);
            case 9:
                return this.onNameChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to fieldId 0, the whole-object change an ObservableField reports
     * from set. It ORs its slot bit into dirtyFlags under the lock, here 1, and returns true so
     * the framework schedules a rebind; other ids return false.
     */
    public final boolean onCoverChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 1, bit 2, read back through mask 3074.
     */
    public final boolean onCountChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 2, bit 4, read back through mask 3076.
     */
    public final boolean onDurationChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 3, bit 8, read back through mask 3080.
     */
    public final boolean onTitleChanged(ObservableField<SpannableString> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 4, bit 16, read back through mask 3088.
     */
    public final boolean onSummaryChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 5, bit 32, read back through mask 3104.
     */
    public final boolean onSubtitleChanged(ObservableField<SpannableString> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 6, bit 64, read back through mask 3136.
     */
    public final boolean onSelectedChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 7, bit 128, read back through mask 3200.
     */
    public final boolean onTypeChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 8, bit 256, read back through mask 3328.
     */
    public final boolean onLabelChanged(ObservableField<SpannableString> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 9, bit 512, read back through mask 3584.
     */
    public final boolean onNameChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted and cast to VideoItemViewModel, so an object of another
        // type throws ClassCastException; other ids return false.
        if (10 == variableId) {
            this.setViewModel((VideoItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
