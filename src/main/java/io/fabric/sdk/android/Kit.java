package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;

import java.io.File;
import java.util.Collection;

public abstract class Kit<Result> implements Comparable<Kit> {
    Context context;
    Fabric fabric;
    IdManager idManager;
    Callback2<Result> callback;
    g<Result> initializationTask;
    /**
     * Null when the concrete class lacks this annotation; hasPriority and dependsOn rely on that.
     */
    final io.fabric.sdk.android.services.concurrency.c priority = this.getClass()
            .getAnnotation(io.fabric.sdk.android.services.concurrency.c.class);

    public Kit() {
        this.initializationTask = new g<>(this);
    }

    public abstract String getVersion();

    protected boolean isReady() {
        return true;
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    void initialize(Context context, Fabric fabric, Callback2<Result> callback, IdManager idManager) {
        this.fabric = fabric;
        // Uses getIdentifier, so subclasses must return it without relying on fields set below.
        this.context = new d(context, this.getIdentifier(), this.getPath());
        this.callback = callback;
        this.idManager = idManager;
    }

    protected Collection<io.fabric.sdk.android.services.concurrency.j> getDependencies() {
        return this.initializationTask.getDependencies();
    }

    protected IdManager getIdManager() {
        return this.idManager;
    }

    public abstract String getIdentifier();

    boolean hasPriority() {
        return this.priority != null;
    }

    /**
     * Needs initialize to have run first, since fabric is null until then.
     */
    final void execute() {
        this.initializationTask.executeOnExecutor(this.fabric.getExecutorService(), new Void[]{null});
    }

    public Context getContext() {
        return this.context;
    }

    public Fabric getFabric() {
        return this.fabric;
    }

    /**
     * Example: identifier "beta" gives ".Fabric/beta" where the separator is "/".
     */
    public String getPath() {
        return ".Fabric" + File.separator + this.getIdentifier();
    }

    /**
     * A kit that depends on the other, or carries the annotation when the other does not, sorts
     * later; otherwise 0.
     */
    public int compareTo(Kit kit) {
        if(this.dependsOn(kit)) {
            return 1;
        } else if(kit.dependsOn(this)) {
            return -1;
        } else if(this.hasPriority() && !kit.hasPriority()) {
            return 1;
        } else {
            return !this.hasPriority() && kit.hasPriority()?-1:0;
        }
    }

    // True if a class listed in this kit's annotation is assignable from the given kit's class.
    boolean dependsOn(Kit kit) {
        if(this.hasPriority()) {
            Class[] classes = this.priority.value();
            int length = classes.length;

            for(int i = 0; i < length; ++i) {
                Class cls = classes[i];
                if(cls.isAssignableFrom(kit.getClass())) {
                    return true;
                }
            }
        }

        return false;
    }
}
