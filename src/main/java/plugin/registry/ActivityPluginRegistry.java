/*
 * Fans activity and permission results out to listener lists, and forwards calls down a tree of
 * child registries. Result callbacks stop at the first listener that returns true. Each tree walk
 * recurses only into its own child list, so membership in a list decides which children take part
 * in that call.
 */
package plugin.registry;

import android.content.Intent;

import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import channel.codec.ActivityResultListener;
import channel.codec.PermissionResultListener;

public final class ActivityPluginRegistry implements PermissionResultListener, ActivityResultListener {
    /**
     * Entries are untyped, and each method casts them to the type it expects, so a wrong entry
     * fails with ClassCastException when that method runs.
     */
    public final ArrayList permissionListeners;
    public final ArrayList activityResultListeners;
    public final ArrayList childRegistries;
    public final ArrayList detachables;
    public final ArrayList releasableChildren;
    public final ArrayList userVisibleChildren;
    public final PlatformViewRegistry viewRegistry;

    public ActivityPluginRegistry() {
        LinkedHashMap linkedHashMap = new LinkedHashMap(0);
        this.permissionListeners = new ArrayList(0);
        this.activityResultListeners = new ArrayList(0);
        this.childRegistries = new ArrayList(0);
        this.detachables = new ArrayList(0);
        this.userVisibleChildren = new ArrayList(0);
        this.releasableChildren = new ArrayList(0);
        this.viewRegistry = new PlatformViewRegistry();
    }

    @Override // channel.codec.ActivityResultListener
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator it = this.activityResultListeners.iterator();
        while (it.hasNext()) {
            if (((ActivityResultListener) it.next()).onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recursion ends at registries whose childRegistries is empty, which return false.
     */
    public final boolean hasPendingChildren() {
        Iterator it = this.childRegistries.iterator();
        while (it.hasNext()) {
            if (((ActivityPluginRegistry) it.next()).hasPendingChildren()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first: a registry must not appear in its own subtree, or the recursion never ends.
     */
    public final void detachChildren() {
        Iterator it = this.detachables.iterator();
        while (it.hasNext()) {
            ((ActivityPluginRegistry) it.next()).detachChildren();
        }
    }

    // Asks every child, without stopping early, and reports whether any of them agreed.
    public final boolean anyReleasable() {
        Iterator it = this.releasableChildren.iterator();
        boolean released = false;
        while (it.hasNext()) {
            if (((ActivityPluginRegistry) it.next()).anyReleasable()) {
                released = true;
            }
        }
        return released;
    }

    /**
     * Passes the same flag unchanged, depth-first, to every registry in userVisibleChildren.
     */
    public final void setChildrenVisible(boolean isVisible) {
        Iterator it = this.userVisibleChildren.iterator();
        while (it.hasNext()) {
            ((ActivityPluginRegistry) it.next()).setChildrenVisible(isVisible);
        }
    }

    @Override // channel.codec.PermissionResultListener
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator it = this.permissionListeners.iterator();
        while (it.hasNext()) {
            if (((PermissionResultListener) it.next()).onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }
}
