/*
 * Binds the login form to a LoginViewModel in both directions. executeBindings reads the view
 * model's password, passwordEmpty, username and rememberUser LiveData, registers an observer on
 * each under local ids 0 to 3, and pushes the values into the two text fields, the checkbox and
 * the visibility of rootLayout. The three InverseBindingListener fields work the other way,
 * copying user edits back into the matching MutableLiveData. Dirty bits tie this together: 0x1,
 * 0x2, 0x4 and 0x8 each mark one changed LiveData, 0x20 marks a new view model, 0x40 marks a full
 * invalidation, and each update step runs only when one of its bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.login.LoginViewModel;
import eu.melnera.android.dispatcherapp.R;

public class LoginBinding extends DriverLoginBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the edited password text back into the view model.
    public androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String password = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.passwordInput);
            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            // If no view model is set, or its password LiveData is null, the edit is dropped and
            // nothing is stored.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    // With a lifecycle owner set and the LiveData observed, this write reports
                    // local id 0 and schedules a rebind. setText then finds the same text and
                    // leaves the field alone, which ends the round trip.
                    viewModelPassword.setValue(password);
                }
            }
        }
    };
    // Writes the checkbox state back into the view model.
    public androidx.databinding.InverseBindingListener rememberMeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = LoginBinding.this.rememberCheckBox.isChecked();
            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelRememberUser = viewModel.rememberUser;
                if (viewModelRememberUser != null) {
                    // Writing back triggers a rebind through local id 3. executeBindings finds
                    // isChecked already equal and skips setChecked, so the round trip stops there.
                    viewModelRememberUser.setValue(checked);
                }
            }
        }
    };
    // Writes the edited username text back into the view model.
    public androidx.databinding.InverseBindingListener usernameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String username = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.codeInput);
            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelUsername = viewModel.username;
                if (viewModelUsername != null) {
                    viewModelUsername.setValue(username);
                }
            }
        }
    };
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x40, so the
     * first executeBindings reads every value and attaches the listeners.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;

    static {
        sViewsWithIds.put(R.id.spacer_1, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.spacer_2, 7);
        sViewsWithIds.put(R.id.usernameLayout, 8);
        sViewsWithIds.put(R.id.passwordLayout, 9);
        sViewsWithIds.put(R.id.loginButton, 10);
        sViewsWithIds.put(R.id.loginProgress, 11);
        sViewsWithIds.put(R.id.openHowToCreateSubuserGuideButton, 12);
        sViewsWithIds.put(R.id.spacer_3, 13);
    }

    public LoginBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        // Slot 0 is the ScrollView root. Slots 1 to 4 are the bound views, found by binding tags
        // rather than by id, and slots 5 to 13 come from the ids above. The 4 reserves the
        // observer slots for the four LiveData values.
        super(component, root, 4
                , (LinearLayout) m[4]
                , (ImageView) m[6]
                , (Button) m[10]
                , (ProgressBar) m[11]
                , (Button) m[12]
                , (TextInputEditText) m[2]
                , (TextInputLayout) m[9]
                , (MaterialCheckBox) m[3]
                , (View) m[5], (View) m[7], (View) m[13], (TextInputEditText) m[1]
                , (TextInputLayout) m[8]
        );
        rootLayout.setTag(null);
        scrollView = (ScrollView) m[0];
        scrollView.setTag(null);
        passwordInput.setTag(null);
        rememberCheckBox.setTag(null);
        codeInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 64 is bit 0x40, the only bit that attaches the text watchers and the checkbox
                // listener. It also matches every read mask, so all four values are reloaded.
                mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateLiveDataRegistration calls in executeBindings: 0 is
        // password, 1 passwordEmpty, 2 username and 3 rememberUser.
        switch (localFieldId) {
            case 0 :
                return onChangeDataPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeDataPasswordEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeDataUsername((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeDataRememberUser((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataPassword(androidx.lifecycle.MutableLiveData<String> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeDataPasswordEmpty(androidx.lifecycle.MutableLiveData<Boolean> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeDataUsername(androidx.lifecycle.MutableLiveData<String> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeDataRememberUser(androidx.lifecycle.MutableLiveData<Boolean> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // The view model is stored before the flag is set, so the rebind scheduled below reads it.
        // Because 0x20 is in every read mask, all four LiveData registrations move to the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under one lock means a flag set by another thread during
            // binding survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;
        String viewModelPassword = null;
        boolean viewModelPasswordEmpty = false;
        String viewModelUsername = null;
        boolean viewModelRememberUser = false;

        // 0x6f is every read bit together, and each inner mask adds one value bit to 0x40 and
        // 0x20. Example: if only username changed, the flags are 0x4; 0x4 & 0x64 is non-zero while
        // 0x4 & 0x61 is zero, so only the username is read and set.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.password
                LiveData<String> password = viewModel != null ? viewModel.password : null;
                // Registering on every read moves the observer to whatever LiveData the current
                // view model holds. A null LiveData clears the slot, so an old view model stops
                // triggering rebinds.
                updateLiveDataRegistration(0, password);
                if (password != null) {
                    viewModelPassword = password.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.passwordEmpty
                LiveData<Boolean> passwordEmpty = viewModel != null ? viewModel.passwordEmpty : null;
                updateLiveDataRegistration(1, passwordEmpty);
                Boolean passwordEmptyValue = passwordEmpty != null ? passwordEmpty.getValue() : null;
                // A missing LiveData or a null value counts as false.
                viewModelPasswordEmpty = passwordEmptyValue != null ? passwordEmptyValue : false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.username
                LiveData<String> username = viewModel != null ? viewModel.username : null;
                updateLiveDataRegistration(2, username);
                if (username != null) {
                    viewModelUsername = username.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.rememberUser
                LiveData<Boolean> rememberUser = viewModel != null ? viewModel.rememberUser : null;
                updateLiveDataRegistration(3, rememberUser);
                Boolean rememberUserValue = rememberUser != null ? rememberUser.getValue() : null;
                viewModelRememberUser = rememberUserValue != null ? rememberUserValue : false;
            }
        }
        if ((0x62L & dirtyFlags) != 0) {
            // rootLayout is shown only while passwordEmpty is true, so with no view model it stays
            // GONE.
            this.rootLayout.setVisibility(viewModelPasswordEmpty ? View.VISIBLE : View.GONE);
        }
        if ((0x61L & dirtyFlags) != 0) {
            // setText skips a value equal to the field's current text, so an echo from
            // passwordListener changes nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((0x40L & dirtyFlags) != 0) {
            // This runs only on a full invalidation (0x40), not when the view model changes, so
            // the listeners are attached once and read mViewModel when they fire. On the first
            // pass, the password setText above runs before its watcher exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
            CompoundButton checkBox = this.rememberCheckBox;
            androidx.databinding.InverseBindingListener checkedListener = rememberMeListener;
            // The listener field is public and not final, so a null value here removes any
            // checked-change listener instead.
            if (checkedListener == null) {
                checkBox.setOnCheckedChangeListener(null);
            } else {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, usernameListener);
        }
        if ((0x68L & dirtyFlags) != 0) {
            CompoundButton checkBox = this.rememberCheckBox;
            if (checkBox.isChecked() != viewModelRememberUser) {
                checkBox.setChecked(viewModelRememberUser);
            }
        }
        if ((0x64L & dirtyFlags) != 0) {
            // This runs after the username watcher was attached. On the first pass the initial
            // text fires usernameListener, which writes the same value back, and the rebind that
            // follows finds equal text and stops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelUsername);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (eu.melnera.android.dispatcherapp.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
