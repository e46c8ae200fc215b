package androidx.databinding;

/**
 * The app's binding component, which data binding generates per app. The app's layouts use no
 * binding adapters with instance methods, so it declares no getters.
 */
public interface DataBindingComponent {
}
