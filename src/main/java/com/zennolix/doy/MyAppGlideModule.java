package com.zennolix.doy;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 GlideModule interface is empty by default, but the generated GlideApp API will only include extensions
 from libraries that include the @GlideExtension. An app wishing to use the GlideApp API with a single
 library only has to declare an AppGlideModule implementation and annotate it with @GlideModule.
 Multiple libraries can each declare a GlideModule implementation, but only one AppGlideModule
 implementation may be used in an individual application. This AppGlideModule implementation will
 typically be an empty implementation annotated with @GlideModule. Options and components will still
 be parsed and registers from individual libraries, but only those extensions in the single
 AppGlideModule will be included in GlideApp.
 However, if individual app decides different set of options or components is needed, they can override
 methods in AppGlideModule or explicitly exclude certain libraries.
 The @GlideModule annotation is optional if you do not want to use a generated API. If you do use the
 generated API, you need to add this annotation to AppGlideModule implementation. All other GlideModules
 will be ignored.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
