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

/**
 * Two-way binding for the login form. Dirty bits: 0x1 password, 0x2 passwordEmpty, 0x4 username,
 * 0x8 rememberUser, 0x20 view model replaced, 0x40 full invalidation.
 */
public class LoginBinding extends DriverLoginBinding {
    /**
     * Maps view ids to slots 5 to 13 of the 14-slot view array. Slots 0 to 4 hold the views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the edited password text back into the view model.
    public s.k.g passwordListener = new s.k.g() {
        @Override
        public void a() {
            String password = s.h.b.d_2.A(LoginBinding.this.passwordInput);
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            // A missing view model or a null password holder drops the edit. The other two
            // listeners behave the same way.
            if (viewModel != null) {
                s.q.s_2<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.k(password);
                }
            }
        }
    };
    // Writes the checkbox state back into the view model.
    public s.k.g rememberMeListener = new s.k.g() {
        @Override
        public void a() {
            boolean checked = LoginBinding.this.rememberCheckBox.isChecked();
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                s.q.s_2<Boolean> viewModelRememberUser = viewModel.rememberUser;
                if (viewModelRememberUser != null) {
                    viewModelRememberUser.k(checked);
                }
            }
        }
    };
    // Writes the edited username text back into the view model.
    public s.k.g usernameListener = new s.k.g() {
        @Override
        public void a() {
            String username = s.h.b.d_2.A(LoginBinding.this.codeInput);
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                s.q.s_2<String> viewModelUsername = viewModel.username;
                if (viewModelUsername != null) {
                    viewModelUsername.k(username);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x40.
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

    public LoginBinding(s.k.e component, View root) {
        // 14 is the slot count, covering indices 0 to 13 across the tagged views and
        // sViewsWithIds.
        this(component, root, ViewDataBinding.n(component, root, 14, null, sViewsWithIds));
    }

    private LoginBinding(s.k.e component, View root, Object[] m) {
        // The 4 matches the four localFieldId cases handled in onFieldChange.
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
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone makes every branch of executeBindings run,
                // including the one-time listener attach.
                mDirtyFlags = 64L;
        }
        r();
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
        // These ids match the first argument of each t call in executeBindings: 0 password, 1
        // passwordEmpty, 2 username, 3 rememberUser.
        switch (localFieldId) {
            case 0 :
                return onChangeDataPassword((s.q.s_2<String>) object, fieldId);
            case 1 :
                return onChangeDataPasswordEmpty((s.q.s_2<Boolean>) object, fieldId);
            case 2 :
                return onChangeDataUsername((s.q.s_2<String>) object, fieldId);
            case 3 :
                return onChangeDataRememberUser((s.q.s_2<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataPassword(s.q.s_2<String> Data, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id is reported as unhandled, and the
        // three handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeDataPasswordEmpty(s.q.s_2<Boolean> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeDataUsername(s.q.s_2<String> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeDataRememberUser(s.q.s_2<Boolean> Data, int fieldId) {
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
        // The field is set before the flag, so the next executeBindings reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
                // 0x20 is in every read mask, so all four fields are read again from the new
                // model.
                mDirtyFlags |= 0x20L;
        }
        c(5);
        r();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under one lock. A change arriving during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every branch sees the same model, even if setViewModel runs meanwhile.
        LoginViewModel viewModel = this.viewModel;
        String viewModelPassword = null;
        boolean viewModelPasswordEmpty = false;
        String viewModelUsername = null;
        boolean viewModelRememberUser = false;

        // 0x6f is the union of the four read masks below. For example, 0x61 = password 0x1 | model
        // 0x20 | full 0x40.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.password
                LiveData<String> password = viewModel != null ? viewModel.password : null;
                t(0, password);
                if (password != null) {
                    viewModelPassword = password.d();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.passwordEmpty
                LiveData<Boolean> passwordEmpty = viewModel != null ? viewModel.passwordEmpty : null;
                t(1, passwordEmpty);
                Boolean passwordEmptyValue = passwordEmpty != null ? passwordEmpty.d() : null;
                // A null holder or a null value counts as false, which hides rootLayout below.
                viewModelPasswordEmpty = passwordEmptyValue != null ? passwordEmptyValue : false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.username
                LiveData<String> username = viewModel != null ? viewModel.username : null;
                t(2, username);
                if (username != null) {
                    viewModelUsername = username.d();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.rememberUser
                LiveData<Boolean> rememberUser = viewModel != null ? viewModel.rememberUser : null;
                t(3, rememberUser);
                Boolean rememberUserValue = rememberUser != null ? rememberUser.d() : null;
                viewModelRememberUser = rememberUserValue != null ? rememberUserValue : false;
            }
        }
        if ((0x62L & dirtyFlags) != 0) {
            // passwordEmpty true shows rootLayout. False or unset removes it from the layout.
            this.rootLayout.setVisibility(viewModelPasswordEmpty ? View.VISIBLE : View.GONE);
        }
        // With no view model, a null password is passed on to passwordInput.
        if ((0x61L & dirtyFlags) != 0) {
            s.h.b.d_2.N(this.passwordInput, viewModelPassword);
        }
        // Runs only on full invalidation, so the listeners are attached once rather than on every
        // value change.
        if ((0x40L & dirtyFlags) != 0) {
            s.h.b.d_2.P(this.passwordInput, null, null, null, passwordListener);
            CompoundButton checkBox = this.rememberCheckBox;
            s.k.g checkedListener = rememberMeListener;
            if (checkedListener == null) {
                checkBox.setOnCheckedChangeListener(null);
            } else {
                checkBox.setOnCheckedChangeListener(new s.k.k.a_2(null, checkedListener));
            }
            s.h.b.d_2.P(this.codeInput, null, null, null, usernameListener);
        }
        // A missing view model or a null rememberUser arrives here as false and unchecks the box.
        if ((0x68L & dirtyFlags) != 0) {
            CompoundButton checkBox = this.rememberCheckBox;
            if (checkBox.isChecked() != viewModelRememberUser) {
                checkBox.setChecked(viewModelRememberUser);
            }
        }
        if ((0x64L & dirtyFlags) != 0) {
            s.h.b.d_2.N(this.codeInput, viewModelUsername);
        }
    }

}
