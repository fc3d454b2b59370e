// Stand-in for androidx.databinding.DataBindingComponent, which the Android data binding build
// generates for each app; the data binding runtime is not served here. The app declares no
// instance binding adapters, so the interface has no members.
package androidx.databinding;

/**
 * Gives bindings the instance binding adapters of the app. This app has none.
 */
public interface DataBindingComponent {
}
