// Stand-in for androidx.databinding.DataBindingComponent, the interface that the data-binding
// compiler generates per app with a getter for each instance binding adapter. No binding of this
// app calls an instance adapter, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
