// Stand-in for the IronSource SDK's description of a shown ad, which no registry here serves. The
// stand-in SDK never fills an ad, so none is ever made; the app's listeners only receive it.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
