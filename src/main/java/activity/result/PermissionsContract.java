/*
 * Implements a result contract for requesting several runtime permissions at once. createIntent
 * packs the permission names into a REQUEST_PERMISSIONS intent. parseResult turns the returned
 * names and grant codes into a map from each permission to a granted flag. getSynchronousResult
 * answers without any intent when nothing was asked or when every permission is already held, and
 * returns null otherwise.
 */
package activity.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import checks.RuntimeChecks;

import core.collections.ArrayUtilKt;
import core.collections.EmptyMapping;
import core.collections.MapUtilKt;

import androidx.core.content.ContextCompat;

import results.ResultContract;

import tuple.ValuePair;

import util.TaggedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PermissionsContract extends ResultContract {
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // A cancelled result, a missing intent or a missing extra each leave this shared empty map
        // as the answer.
        Map result = EmptyMapping.INSTANCE;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList grantedList = new ArrayList(intArrayExtra.length);
                for (int grantResult : intArrayExtra) {
                    // A grant result of PERMISSION_GRANTED counts as granted, and anything
                    // else as denied.
                    grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                }
                // Null permission names are skipped here, while the grant list keeps every entry.
                ArrayList permissionList = new ArrayList();
                for (String permission : stringArrayExtra) {
                    if (permission != null) {
                        permissionList.add(permission);
                    }
                }
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantedIterator = grantedList.iterator();
                // Names and flags are paired by position, stopping at the shorter list. For
                // example, 3 names and 2 grant codes give 2 entries.
                ArrayList pairs = new ArrayList(Math.min(ArrayUtilKt.sizeOrDefault(permissionList), ArrayUtilKt.sizeOrDefault(grantedList)));
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object granted = grantedIterator.next();
                    pairs.add(new ValuePair(permission, granted));
                }
                // A duplicate name keeps the flag from its last pair, because a later put
                // overwrites the earlier value.
                result = MapUtilKt.toMap(pairs);
            }
        }
        return result;
    }

    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        RuntimeChecks.checkParameter(context, "context");
        // The array is stored under the same extra key that parseResult reads back from the
        // returned intent.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        RuntimeChecks.checkExpression(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final TaggedValue getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        RuntimeChecks.checkParameter(context, "context");
        // An empty request is answered at once with an empty map, and no permission check is made.
        if (permissions.length == 0) {
            return new TaggedValue(1, EmptyMapping.INSTANCE);
        }
        for (String permission : permissions) {
            // The first permission that is not granted ends the check with null, so only a request
            // whose permissions are all held gets a map here.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        // Sizes the map for every requested name, with a floor of 16.
        int capacity = RuntimeChecks.mapCapacity(permissions.length);
        if (capacity < 16) {
            capacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(capacity);
        // Insertion order follows the request array, and a repeated name ends up as one entry.
        for (String permission : permissions) {
            linkedHashMap.put(permission, Boolean.TRUE);
        }
        return new TaggedValue(1, linkedHashMap);
    }
}
