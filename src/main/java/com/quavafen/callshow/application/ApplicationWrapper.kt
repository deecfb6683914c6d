/*
 * Base class giving subclasses the host Application through a protected property.
 */
package com.quavafen.callshow.application

import android.app.Application

abstract class ApplicationWrapper(protected val application: Application)
