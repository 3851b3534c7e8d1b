/*
 * Base adapter for a paging view. Subclasses supply the page count, create and destroy page
 * objects, and match views to those objects. Data changes are pushed to one internally set
 * observer and then to the observable. The default hooks do nothing, and the ViewGroup variants
 * forward to the deprecated View variants.
 */
package ui.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapter
{

    public PageAdapter()
    {
        observable = new DataSetObservable();
    }

    public abstract void destroyItem(ViewGroup viewgroup, int i, Object obj);

    public void finishUpdate(ViewGroup viewgroup)
    {
        finishUpdateView(viewgroup);
    }

    @Deprecated
    public void finishUpdateView(View view)
    {
    }

    public abstract int getCount();

    public int getItemPosition(Object obj)
    {
        return -1;
    }

    public float getPageWidth(int i)
    {
        return 1F;
    }

    public abstract Object instantiateItem(ViewGroup viewgroup, int i);

    public abstract boolean isViewFromObject(View view, Object obj);

    public void notifyDataSetChanged()
    {
        // The observer is read under the same lock that setObserver writes it with. The observable
        // is notified afterwards, outside the lock.
        synchronized(this)
        {
            if(observer != null)
                observer.onChanged();
        }
        observable.notifyChanged();
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }

    public Parcelable saveState()
    {
        // By default there is no page state, so saving returns null and restoring ignores its
        // input.
        return null;
    }

    public void setPrimaryItem(ViewGroup viewgroup, int i, Object obj)
    {
        setPrimaryItemView(viewgroup, i, obj);
    }

    @Deprecated
    public void setPrimaryItemView(View view, int i, Object obj)
    {
    }

    void setObserver(DataSetObserver datasetobserver)
    {
        synchronized(this)
        {
            observer = datasetobserver;
        }
    }

    public void startUpdate(ViewGroup viewgroup)
    {
        startUpdateView(viewgroup);
    }

    @Deprecated
    public void startUpdateView(View view)
    {
    }

    private final DataSetObservable observable;
    private DataSetObserver observer;
}
