/*
 * Holds one PluginRegistry reference, fixed at construction.
 */
package plugin.registry;

public final class RegistryHolder {
   public final PluginRegistry delegate;

   public RegistryHolder(PluginRegistry delegate) {
      this.delegate = delegate;
   }
}
