/*
 * Passes the caller's Intent straight through as the launch intent, and wraps the returned result
 * code and data Intent, unchanged, in an ActivityResult.
 */
package activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import checks.RuntimeChecks;

import results.ResultContract;

public final class PassthroughContract extends ResultContract {
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }

    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        // The input must already be an Intent, or this cast throws ClassCastException.
        Intent intent = (Intent) input;
        RuntimeChecks.checkParameter(context, "context");
        return intent;
    }
}
