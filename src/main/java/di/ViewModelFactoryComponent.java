package di;

import generated.GeneratedComponent;
import viewmodelfactory.ViewModelMapFactory;

/**
 * Base of ViewModelFactoryImpl, which supplies the class-name-to-provider map.
 */
public abstract class ViewModelFactoryComponent
    implements ViewModelMapFactory.MapEntryPoint, GeneratedComponent {}
