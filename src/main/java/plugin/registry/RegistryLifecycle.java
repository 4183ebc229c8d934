/*
 * Three-callback contract for attach, pause and detach events.
 */
package plugin.registry;

public interface RegistryLifecycle {
  void onAttach();
  void onPause();
  void onDetach();
}
