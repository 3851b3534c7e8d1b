/*
 * Starts animated transitions on a laid-out ViewGroup around its next layout change.
 * beginTransition marks the group pending, pauses transitions already running on it, captures
 * start values, exits the current scene and installs a listener. On the next pre-draw that
 * listener captures end values, force-ends the earlier transitions and starts the new one. It
 * tracks the new transition per group in a thread-local map until it ends. If the group is
 * detached before drawing, it is removed from pending, its running transitions are force-ended and
 * the new one is cancelled.
 */
package ui.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class GroupTransitioner
{

    private static Transition DEFAULT_TRANSITION = new AutoTransition();

    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal();
    /**
     * A group stays in pendingGroups from beginTransition until its pre-draw or its detachment,
     * and this blocks further transitions on it in the meantime.
     */
    static ArrayList<ViewGroup> pendingGroups = new ArrayList();

    private static class PreDrawListener
        implements ViewTreeObserver.OnPreDrawListener, android.view.View.OnAttachStateChangeListener
    {


        public boolean onPreDraw()
        {
            // The listeners are removed first, so this body runs at most once for each
            // beginTransition.
            removeListeners();
            // A group that is no longer pending gets no transition. Returning true lets the frame
            // draw either way.
            if(!pendingGroups.remove(root))
                return true;
            ArrayMap runningTransitions = GroupTransitioner.getRunningTransitions();
            ArrayList transitions = (ArrayList)runningTransitions.get(root);
            // Earlier transitions are copied before the new one is added, so only those earlier
            // ones are force-ended below.
            ArrayList runningTransitionsList = null;
            if(transitions == null)
            {
                transitions = new ArrayList();
                runningTransitions.put(root, transitions);
            } else
            if(transitions.size() > 0)
                runningTransitionsList = new ArrayList(transitions);
            transitions.add(transition);
            // When a transition ends, it removes itself from the group's list, so the list keeps
            // only unfinished transitions.
            transition.addListener(new TransitionListenerAdapter() {

                public void onTransitionEnd(Transition transition)
                {
                    ((ArrayList)runningTransitions.get(root)).remove(transition);
                }
            }
);
            // Passing false captures end values. Start values were captured with true in
            // runTransition, before the layout changed.
            transition.captureValues(root, false);
            if(runningTransitionsList != null)
            {
                Transition transition;
                for(Iterator iterator = runningTransitionsList.iterator(); iterator.hasNext(); transition.forceEnd(root))
                    transition = (Transition)iterator.next();

            }
            // The new transition starts only after every earlier one on the group has been
            // force-ended.
            transition.start(root);
            return true;
        }

        public void onViewAttachedToWindow(View view)
        {
        }

        public void onViewDetachedFromWindow(View view)
        {
            // When the group detaches before its pre-draw, the new transition never starts, so it
            // is cancelled. Transitions running on the group are force-ended over a copy of the
            // list.
            removeListeners();
            GroupTransitioner.pendingGroups.remove(root);
            ArrayList arraylist = (ArrayList)GroupTransitioner.getRunningTransitions().get(root);
            if(arraylist != null && arraylist.size() > 0)
            {
                Transition transition1;
                for(Iterator iterator = new ArrayList(arraylist).iterator(); iterator.hasNext(); transition1.forceEnd(root))
                    transition1 = (Transition)iterator.next();

            }
            transition.cancel(true);
        }

        private void removeListeners()
        {
            root.getViewTreeObserver().removeOnPreDrawListener(this);
            root.removeOnAttachStateChangeListener(this);
        }

        ViewGroup root;
        Transition transition;

        PreDrawListener(Transition transition1, ViewGroup viewgroup)
        {
            transition = transition1;
            root = viewgroup;
        }
    }


    public GroupTransitioner()
    {
    }

    public static void beginTransition(ViewGroup viewgroup, Transition transition)
    {

        // A group that is already pending or not yet laid out is skipped. Further calls before the
        // next frame therefore do nothing, and their transitions are dropped.
        if(pendingGroups.contains(viewgroup) || !ViewCompat.isLaidOut(viewgroup))
            return;
        pendingGroups.add(viewgroup);
        // Cloning gives each call its own transition, so the default, or an argument that is
        // reused, is never started twice as the same object.
        Transition currentTransition = (transition != null ? transition : DEFAULT_TRANSITION).clone();
        runTransition(viewgroup, currentTransition);
        GroupScene.getSceneForLayout(viewgroup, null);
        // The listeners are installed after start values are captured, so the pre-draw sees the
        // layout the caller changes next.
        setupListeners(viewgroup, currentTransition);
    }

    // The map is cached per thread and held weakly so it can be reclaimed
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions()
    {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> weakRef = runningTransitions.get();
        if(weakRef != null)
        {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = weakRef.get();
            if(transitions != null)
                return transitions;
        }
        // When no map exists or the old one was reclaimed, a fresh empty map is cached, and any
        // earlier entries for this thread are lost.
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = new ArrayMap<>();
        weakRef = new WeakReference<>(transitions);
        runningTransitions.set(weakRef);
        return transitions;
    }

    private static void setupListeners(ViewGroup viewgroup, Transition transition)
    {
        // Null arguments install nothing, and the group then stays pending.
        if(transition == null || viewgroup == null)
            return;
        PreDrawListener listener = new PreDrawListener(transition, viewgroup);
        viewgroup.addOnAttachStateChangeListener(listener);
        viewgroup.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    private static void runTransition(ViewGroup viewgroup, Transition transition)
    {
        // Transitions already running on the group are paused here, not ended. The new
        // transition's pre-draw force-ends them later.
        ArrayList arraylist = (ArrayList)getRunningTransitions().get(viewgroup);
        if(arraylist != null && arraylist.size() > 0)
        {
            Transition transition1;
            for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); transition1.pause(viewgroup))
                transition1 = (Transition)iterator.next();

        }
        if(transition != null)
            transition.captureValues(viewgroup, true);
        // The group's current scene, if it has one, is exited before the caller changes the
        // layout.
        GroupScene currentScene = GroupScene.getCurrentScene(viewgroup);
        if(currentScene != null)
            currentScene.exit();
    }



}
