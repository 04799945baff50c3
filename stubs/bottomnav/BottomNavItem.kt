// Stand-in for the SSCustomBottomNavigation library's tab model (the library is not served here), written from
// HomeFragment's calls.
package bottomnav

class BottomNavItem(val icon: Int, val targetId: Int, val id: Int, val text: Int, val count: Int)
