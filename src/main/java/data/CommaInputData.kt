package data

/** Value of the viewData variable of its binding; the binding only stores it. */
class CommaInputData
