/*
 * Dialog that calls an optional OnClarityCheckedListener when back is pressed, before the default
 * Dialog back handling runs; with no listener set, only the default handling happens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ClarityDialog extends Dialog
{
	public interface OnClarityCheckedListener
	{
		void onClarityChecked();
	}
	
	private OnClarityCheckedListener listener;
	
	public void setOnClarityCheckedListener(OnClarityCheckedListener callback) { listener = callback; }
	
	@Override public void onBackPressed()
	{
		if (listener != null)
		{
			listener.onClarityChecked();
		}
		super.onBackPressed();
	}

	protected ClarityDialog(Context context)
	{
		super(context);
	}
	
}
