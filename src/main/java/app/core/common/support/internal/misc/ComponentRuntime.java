/*
 * Builds a dependency container from registrar components plus extra ones. Each component is
 * indexed by the interfaces it provides, and each node is linked to the nodes that satisfy its
 * direct dependencies. A leaf-peeling count then checks that every component was reached, and each
 * component is wrapped in a lazy value. Lookups use three maps: one per component, one per
 * interface for components whose isLazy() is true, and one of per-interface sets for the rest.
 * initializeEagerComponents forces the eager components and then dispatches the events queued in
 * the publisher.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.components.DependencyCycleException;
import com.google.firebase.components.MissingDependencyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

public class ComponentRuntime extends ComponentContainer {
    public static final int NONE;
    /**
     * Holds one lazy value per component. It is filled only after the cycle check passes, so each
     * instance is created on its first get().
     */
    public final Map<Component<?>, LazyValue<?>> componentProviders = new HashMap();
    /**
     * Keyed by interface, and holds only components whose isLazy() is true. The duplicate check in
     * the constructor makes each such interface map to exactly one provider.
     */
    public final Map<Class<?>, LazyValue<?>> interfaceProviders = new HashMap();
    public final EventPublisher publisher;
    /**
     * Maps each interface offered by components whose isLazy() is false to one lazy set that
     * covers all their providers.
     */
    public final Map<Class<?>, LazyValue<Set<?>>> setProviders = new HashMap();

    static {
        NONE = 0;
    }

    public ComponentRuntime(Executor defaultExecutor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        this.publisher = new EventPublisher(defaultExecutor);
        ArrayList<Component<?>> components = new ArrayList<>();
        // The publisher is added first as a component of its own, so its interfaces take part in
        // the graph and in lookups like any other.
        components.add(Component.of(this.publisher, EventPublisher.class, EventBus2.class, Subscriber.class));
        for (ComponentRegistrar registrar : registrars) {
            components.addAll(registrar.getComponents());
        }
        for (Component<?> component : additionalComponents) {
            // Null entries among the extra components are skipped, not rejected.
            if (component != null) {
                components.add(component);
            }
        }
        HashMap<Key, Set<ComponentNode>> depsToComponentGraph = new HashMap<>(components.size());
        for (Component<?> component2 : components) {
            ComponentNode componentNode = new ComponentNode(component2);
            for (Class<?> iface : component2.interfaces) {
                // The key's multi flag is the negation of isLazy(), so the same interface can
                // appear under two keys, one single and one multi.
                Key key = new Key(iface, !component2.isLazy(), null);
                if (!depsToComponentGraph.containsKey(key)) {
                    depsToComponentGraph.put(key, new HashSet());
                }
                Set<ComponentNode> componentsThatProvide = depsToComponentGraph.get(key);
                // Under a single key, a second provider throws. For example, two components whose
                // isLazy() is true that both offer X cause "Multiple components provide X". A
                // multi key accepts any number of providers.
                if (componentsThatProvide.isEmpty() || key.multi) {
                    componentsThatProvide.add(componentNode);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", iface));
                }
            }
        }
        for (Set<ComponentNode> componentNodeValue : depsToComponentGraph.values()) {
            for (ComponentNode componentNode2 : componentNodeValue) {
                for (Dependency dependency : componentNode2.component.dependencies) {
                    // Only dependencies with injection 0 create edges, so other dependencies never
                    // count toward cycle detection.
                    if (dependency.injection == 0) {
                        Set<ComponentNode> dependencies = depsToComponentGraph.get(new Key(dependency.anInterface, dependency.isSet(), null));
                        // An unmatched dependency adds no edge here. Type-1 dependencies are
                        // checked against interfaceProviders after the sort.
                        if (dependencies != null) {
                            for (ComponentNode node : dependencies) {
                                componentNode2.dependencies.add(node);
                                node.dependents.add(componentNode2);
                            }
                        }
                    }
                }
            }
        }
        // A node that offers several interfaces sits in several sets, and this HashSet keeps it
        // once.
        Set<ComponentNode> nodes = new HashSet<>();
        for (Set<ComponentNode> componentNodeValue2 : depsToComponentGraph.values()) {
            nodes.addAll(componentNodeValue2);
        }
        Set<ComponentNode> initialLeafNodes = new HashSet<>();
        for (ComponentNode node2 : nodes) {
            if (node2.isReady()) {
                initialLeafNodes.add(node2);
            }
        }
        int topologicallySortedComponentsCount = 0;
        // Each pass removes one node and counts it. It then detaches that node from the dependents
        // of each node it depends on, and any node that becomes ready joins the work set.
        while (!initialLeafNodes.isEmpty()) {
            ComponentNode leafNode = initialLeafNodes.iterator().next();
            initialLeafNodes.remove(leafNode);
            topologicallySortedComponentsCount++;
            for (ComponentNode dependent : leafNode.dependencies) {
                dependent.dependents.remove(leafNode);
                if (dependent.isReady()) {
                    initialLeafNodes.add(dependent);
                }
            }
        }
        // A full count means every component was reached. A component with no interfaces never
        // becomes a node, so it also keeps the count below the size and leads to the exception
        // path.
        if (topologicallySortedComponentsCount == components.size()) {
            for (Component<?> component3 : components) {
                // Each ComponentFactory receives this runtime together with its component.
                this.componentProviders.put(component3, new LazyValue<>(new ComponentFactory(this, component3)));
            }
            for (Map.Entry<Component<?>, LazyValue<?>> entry : this.componentProviders.entrySet()) {
                Component<?> currentComponent = entry.getKey();
                if (currentComponent.isLazy()) {
                    LazyValue<?> provider = entry.getValue();
                    for (Class<?> i : currentComponent.interfaces) {
                        this.interfaceProviders.put(i, provider);
                    }
                }
            }
            for (Component<?> component4 : this.componentProviders.keySet()) {
                for (Dependency dependency2 : component4.dependencies) {
                    // A type-1 dependency with no interface provider throws
                    // MissingDependencyException. Dependencies of other types are not checked
                    // here.
                    if (dependency2.type == 1 && !this.interfaceProviders.containsKey(dependency2.anInterface)) {
                        throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component4, dependency2.anInterface));
                    }
                }
            }
            // Providers are grouped per interface before wrapping, so each interface gets a single
            // SetProvider over all its contributors.
            Map<Class<?>, Set<Provider<?>>> setMultiProviders = new HashMap<>();
            for (Map.Entry<Component<?>, LazyValue<?>> entry2 : this.componentProviders.entrySet()) {
                Component<?> currentComponent2 = entry2.getKey();
                if (!currentComponent2.isLazy()) {
                    LazyValue<?> provider2 = entry2.getValue();
                    for (Class<?> i2 : currentComponent2.interfaces) {
                        if (!setMultiProviders.containsKey(i2)) {
                            setMultiProviders.put(i2, new HashSet());
                        }
                        setMultiProviders.get(i2).add(provider2);
                    }
                }
            }
            for (Map.Entry<Class<?>, Set<Provider<?>>> entry3 : setMultiProviders.entrySet()) {
                this.setProviders.put(entry3.getKey(), new LazyValue<>(new SetProvider(entry3.getValue())));
            }
            return;
        }
        // This point is reached only when the sort fell short. Nodes that are still not ready and
        // still have dependencies are reported as the components in the cycle.
        List<Component<?>> componentsInCycle = new ArrayList<>();
        for (ComponentNode node3 : nodes) {
            if (!node3.isReady() && !node3.dependencies.isEmpty()) {
                componentsInCycle.add(node3.component);
            }
        }
        throw new DependencyCycleException(componentsInCycle);
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> anInterface) {
        // A null interface throws with a message. An unknown interface returns null instead of
        // throwing.
        Objects.requireNonNull(anInterface, "Null interface requested.");
        return (Provider<T>) this.interfaceProviders.get(anInterface);
    }

    @Override
    public <T> Provider<Set<T>> getSetProvider(Class<T> type) {
        LazyValue provider = this.setProviders.get(type);
        if (provider != null) {
            return provider;
        }
        // Unknown types get a provider of an empty set, so callers never receive null here.
        return Collections::emptySet;
    }

    public void initializeEagerComponents(boolean isDefaultApp) {
        for (Map.Entry<Component<?>, LazyValue<?>> entry : this.componentProviders.entrySet()) {
            Component<?> component = entry.getKey();
            // Components with instantiation 1 are always created here, and those with 2 only for
            // the default app. Any other value stays lazy.
            if (component.instantiation == 1 || (component.instantiation == 2 && isDefaultApp)) {
                entry.getValue().get();
            }
        }
        // Take the queued events and hand each to the handlers registered for it
        EventPublisher publisher = this.publisher;
        Queue pendingEvents;
        // The queue is taken and the field cleared under the lock, so this method alone owns the
        // queued events.
        synchronized (publisher) {
            pendingEvents = publisher.pendingEvents;
            if (pendingEvents != null) {
                publisher.pendingEvents = null;
            }
        }
        if (pendingEvents != null) {
            for (PublishedEvent event : (Queue<PublishedEvent>) pendingEvents) {
                Objects.requireNonNull(event);
                synchronized (publisher) {
                    Queue queue = publisher.pendingEvents;
                    // If the field is non-null again, the event is appended to that queue instead
                    // of being dispatched now.
                    if (queue != null) {
                        queue.add(event);
                        continue;
                    }
                }
                Set handlers;
                synchronized (publisher) {
                    // Handlers are looked up by event type under the lock, and each entry's value
                    // is the executor that runs the dispatch. With no handlers the event is
                    // dropped.
                    Map handlersOfType = publisher.handlersByType.get(event.type);
                    handlers = handlersOfType == null ? Collections.emptySet() : handlersOfType.entrySet();
                }
                for (Map.Entry handler : (Set<Map.Entry>) handlers) {
                    ((Executor) handler.getValue()).execute(new EventDispatchTask(handler, event));
                }
            }
        }
    }
}
