package android.databinding;

/**
 * The component interface that the data-binding compiler writes into an app for library 1.3.1.
 * The app's layouts use no binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
