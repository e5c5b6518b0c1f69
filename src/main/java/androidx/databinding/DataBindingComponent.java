package androidx.databinding;

/**
 * The component interface that data binding generates in the app; the app declares no binding adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
