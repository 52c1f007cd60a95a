/*
 * Subclasses implement createIntent and parseResult. getSynchronousResult lets a caller skip the
 * launch, and this base version never does: it returns null for every input.
 */
package results;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import util.TaggedValue;

/**
 * Turns an input into the Intent to launch, and the launched activity's answer into a result.
 */
public abstract class ResultContract {

    public abstract Intent createIntent(ComponentActivity context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * A result known without launching anything, or null when the Intent has to be launched.
     */
    public TaggedValue getSynchronousResult(ComponentActivity context, Object input) {
        return null;
    }
}
